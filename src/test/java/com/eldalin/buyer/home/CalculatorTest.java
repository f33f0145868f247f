/*
 * Checks the equal-payment mortgage calculator, opened both from the buyer page and from a
 * second-hand house detail that passes in its price. enter() fills the down-payment percent, years
 * and yearly rate, then presses confirm. Each test then reads the formatted down payment, loan,
 * monthly payment and total interest.
 */
package com.eldalin.buyer.home;

import static org.junit.Assert.*;

import android.app.Activity;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.eldalin.buyer.MainActivity;
import com.eldalin.buyer.R;
import com.eldalin.buyer.tabfragment.tab1.OldHouseDetailAct;
import com.eldalin.buyer.tabfragment.tab51.CalculatingFragmentAct;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * The mortgage calculator (equal monthly payments), from the buyer page and prefilled from a
 * detail page; the expected figures were worked out by hand.
 */
public class CalculatorTest extends HomeTestBase {

    /**
     * All three fields are overwritten before confirm is pressed, so each call replaces the
     * previous input in full; an empty string exercises validation.
     */
    private static void enter(Activity calc, String downPercent, String years, String rate) {
        ((EditText) calc.findViewById(R.id.act_calculating_rate1Tx)).setText(downPercent);
        ((EditText) calc.findViewById(R.id.act_calculating_yearTx)).setText(years);
        ((EditText) calc.findViewById(R.id.act_calculating_rate2Tx)).setText(rate);
        click(calc, R.id.act_calculating_sureBtn);
    }

    @Test
    public void calculatorFromTheBuyerPage() throws Exception {
        MainActivity main = home(1);
        click(main, R.id.rl_Calculation);
        CalculatingFragmentAct calc = next(main);
        // Opened from the buyer page the price starts at 0.0, so a price is typed in first.
        assertEquals("0.0", text(calc, R.id.act_calculating_priceCountEt));
        ((EditText) calc.findViewById(R.id.act_calculating_priceCountEt)).setText("1000000");
        enter(calc, "30", "30", "4.9");

        // 700000 at 4.9 %/12 over 360 months: 700000 * r * (1+r)^360 / ((1+r)^360 - 1)
        assertEquals("300000.00", text(calc, R.id.act_calculating_firstPriceTx));
        assertEquals("700000.00", text(calc, R.id.act_calculating_borrowPrice_Tx));
        // The monthly payment comes from the formula above with r = 0.049/12, then is rounded to
        // two places.
        assertEquals("3715.09", text(calc, R.id.act_calculating_monthPricee_Tx));
        // Interest is 360 times the unrounded payment (about 3715.0871) minus 700000; using the
        // rounded 3715.09 would give 637432.40 instead.
        assertEquals("637431.34", text(calc, R.id.act_calculating_rateMoneyCount__Tx));

        // At no interest the loan is split evenly over the months.
        enter(calc, "30", "30", "0");
        // 700000 / 360 = 1944.444..., shown as 1944.44.
        assertEquals("1944.44", text(calc, R.id.act_calculating_monthPricee_Tx));
        assertEquals("0.00", text(calc, R.id.act_calculating_rateMoneyCount__Tx));
    }

    @Test
    public void calculatorFromADetailPageStartsWithItsPrice() throws Exception {
        MainActivity main = home(1);
        LinearLayout second = main.findViewById(R.id.ll_addsecondhand);
        waitFor(() -> second.getChildCount() == 2);
        second.getChildAt(0).findViewById(R.id.Rl_item).performClick();
        OldHouseDetailAct detail = next(main);
        waitFor(() -> text(detail, R.id.view_old_house_head_title_tx).equals("洛杉矶学校旁三室公寓"));
        click(detail, R.id.view_premises_head_calculator_btn);
        CalculatingFragmentAct calc = next(detail);
        // The detail page passes its price, which shows as a double.
        assertEquals("650000.0", text(calc, R.id.act_calculating_priceCountEt));

        // An empty down-payment percent raises a toast and leaves the monthly payment blank.
        enter(calc, "", "10", "6");
        assertEquals("首付比例不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(calc, R.id.act_calculating_monthPricee_Tx));

        enter(calc, "20", "10", "6");
        // 520000 at 0.5 % a month over 120 months
        assertEquals("130000.00", text(calc, R.id.act_calculating_firstPriceTx));
        assertEquals("520000.00", text(calc, R.id.act_calculating_borrowPrice_Tx));
        assertEquals("5773.07", text(calc, R.id.act_calculating_monthPricee_Tx));
        // Again 120 times the unrounded payment (about 5773.0661) minus 520000; the rounded
        // 5773.07 would give 172768.40.
        assertEquals("172767.93", text(calc, R.id.act_calculating_rateMoneyCount__Tx));
    }
}
