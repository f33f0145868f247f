/*
 * Mortgage calculator screen. It reads the house price, down payment percentage, loan years and
 * annual interest rate, and shows the down payment, loan amount, monthly payment and total
 * interest. The price field is pre-filled from the Intent extra keyed "CalculatingFragmentAct",
 * which defaults to 0. All computation happens in the confirm button's click handler.
 */
package com.eldalin.buyer.tabfragment.tab51;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.eldalin.buyer.R;
import com.eldalin.buyer.base.BaseFragmentActivity;
import com.eldalin.buyer.tool.StringTool;

import java.text.DecimalFormat;

public class CalculatingFragmentAct extends BaseFragmentActivity {

    public static final String TAG = "CalculatingFragmentAct";

    private EditText priceCoutEt; //总价

    private EditText rate1Et; //比例

    private EditText rate2Et; //利息

    private EditText timeEt; //年

    private  TextView firstPayCountTx; //首付款

    private  TextView borrowCountTx;//贷款金额

    private  TextView monthMoneyTx;//月还款额

    private  TextView rateCountTx; //利息总额

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_calculating);
        initView();
    }

    @Override
    public void initView() {

        ((TextView) findViewById(R.id.toolbar_mid_title)).setText("房贷计算器");
        Toolbar toolbar_other = (Toolbar) findViewById(R.id.toolbar);
        toolbar_other.setNavigationIcon(R.drawable.return_icon);//标题左边显示返回箭头
        toolbar_other.setTitle("");// 不显示系统标题,显示自定义标题
        toolbar_other.setSubtitle("");
        toolbar_other.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The listener reads fields that are assigned further down in initView. This works only
        // because a click can happen after initView has returned.
        findViewById(R.id.act_calculating_sureBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Checks run in order and only the first failing one shows a toast, so nothing is
                // computed until all four fields are filled.
                if (StringTool.isBank(priceCoutEt.getText().toString())) {
                    showFailToast("房屋总价不能为空");
                }else if (StringTool.isBank(rate1Et.getText().toString())) {
                    showFailToast("首付比例不能为空");
                }else if (StringTool.isBank(timeEt.getText().toString())) {
                    showFailToast("贷款年限不能为空");
                }else if (StringTool.isBank(rate2Et.getText().toString())) {
                    showFailToast("贷款利率不能为空");
                }else if (Double.valueOf(timeEt.getText().toString()) == 0) {
                    showFailToast("贷款年限不能为0");
                }else{

                    // Worked example: price 1000000, down payment 30, 30 years, rate 4.9. That
                    // gives a loan of 700000, 360 months, a monthly rate of about 0.004083, a
                    // monthly payment of about 3715.09, and total interest of about 637431.
                    double priceCout=Double.valueOf(priceCoutEt.getText().toString());
                    // The down payment field is a percentage. For example, 30 leaves 70% of the
                    // price as the loan.
                    double borrowCount=priceCout*(1-Double.valueOf(rate1Et.getText().toString())/100);
                    double monthCount=Double.valueOf(timeEt.getText().toString()) * 12 ;
                    // The annual percentage is turned into a monthly fraction: 4.9 becomes 0.049 /
                    // 12.
                    double rateCount=Double.valueOf(rate2Et.getText().toString())/100/12;


                    double rateCount2=Math.pow(1+rateCount, monthCount);

                    // Always two decimal places with at least one integer digit, using
                    // DecimalFormat's default half-even rounding.
                    DecimalFormat df =new DecimalFormat("######0.00");
                    // Annuity formula: P * r * (1+r)^n / ((1+r)^n - 1).
                    // With a zero rate the principal is simply split evenly over the months.
                    double monthMoney = rateCount == 0 ? borrowCount/monthCount : (borrowCount*rateCount*rateCount2)/(rateCount2-1);


                    firstPayCountTx.setText(df.format(priceCout-borrowCount));//首付款
                    borrowCountTx.setText(df.format(borrowCount));//贷款金额
                    monthMoneyTx.setText(df.format(monthMoney));//月还款额
                    // Total interest is everything repaid minus the principal, so with a zero rate
                    // it comes out as 0.00.
                    rateCountTx.setText(df.format(monthMoney*monthCount-borrowCount));//利息总额

                }

            }
        });

        priceCoutEt= findViewById(R.id.act_calculating_priceCountEt);
        rate1Et= findViewById(R.id.act_calculating_rate1Tx);
        rate2Et= findViewById(R.id.act_calculating_rate2Tx);
        timeEt= findViewById(R.id.act_calculating_yearTx);

        firstPayCountTx=findViewById(R.id.act_calculating_firstPriceTx); //首付款
        borrowCountTx=findViewById(R.id.act_calculating_borrowPrice_Tx);//贷款金额
        monthMoneyTx=findViewById(R.id.act_calculating_monthPricee_Tx);//月还款额
        rateCountTx=findViewById(R.id.act_calculating_rateMoneyCount__Tx); //利息总额

        // Missing extra gives 0, and the string concatenation then shows it as "0.0".
        Double priceCout = getIntent().getDoubleExtra("CalculatingFragmentAct",0);

        priceCoutEt.setText(priceCout+"");


    }

    @Override
    public void refreshData() {

    }
}
