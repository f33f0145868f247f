/*
 * Drives the house list screen (HourseListAct) the way a user reaches it: each test starts
 * MainActivity through the HomeTestBase helpers and opens a list from a home page or the search
 * box. It then waits for the header to show the count of houses found, and pages, filters, picks a
 * country or opens a detail screen, checking texts, row counts and toasts. The private helpers
 * wrap the shared ones: secondHand gives most tests the same loaded list of 25, shown turns
 * adapter rows into houses, jump and go drive the page dialog, and back presses the toolbar's
 * navigation button. Every count asserted follows from what the list loads, so each test builds
 * its own list.
 */
package com.eldalin.buyer.home;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.eldalin.buyer.MainActivity;
import com.eldalin.buyer.R;
import com.eldalin.buyer.dataManage.UserDataDM;
import com.eldalin.buyer.tabfragment.tab1.HourseListAct;
import com.eldalin.buyer.tabfragment.tab1.OldHouseDetailAct;
import com.eldalin.buyer.tabfragment.tab1.PremisesDetailAct;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The house lists the home pages open: categories with their filters and pages, the keyword
 * search, and the country they query.
 */
public class HouseListTest extends HomeTestBase {

    /** The second-hand list (HOURSE_TYPE 1) opened from the buyer page, once it has loaded. */
    private static HourseListAct secondHand() throws Exception {
        // Page 1 of the home tab holds the second-hand entry; the click only records the start,
        // and next builds the list from that intent.
        MainActivity main = home(1);
        click(main, R.id.img_secondhandeHouse);
        HourseListAct list = next(main);
        // The list loads asynchronously, so nothing is asserted before the header shows all 25
        // houses; at 10 a page these are the 3 pages checked later.
        waitFor(() -> found(list).equals("为您搜索到25套房源"));
        return list;
    }

    private static String found(HourseListAct list) {
        return text(list, R.id.top_tv);
    }

    /** Rows of houses shown (the list also counts its header and footer). */
    private static int shown(Activity list) {
        // The adapter counts a header and a footer besides the houses: after the first page it
        // holds 12, which gives 10.
        return rows(list).getAdapter().getCount() - 2;
    }

    /** Opens the page dialog of the list's page button. */
    private static Dialog jump(HourseListAct list) {
        click(list, R.id.list_bt);
        // The page button shows a dialog rather than an activity, so the dialog Robolectric
        // recorded last is the one just opened.
        return ShadowDialog.getLatestDialog();
    }

    /** Enters a page in the page dialog and taps go; returns the latest toast. */
    private static String go(Dialog d, String page) {
        ((EditText) d.findViewById(R.id.et_page)).setText(page);
        // idle runs the work the tap posts, so any toast it makes is the latest when read; if the
        // tap makes none, an earlier toast's text comes back.
        d.findViewById(R.id.bt_go).performClick();
        idle();
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * The toolbar's navigation icon is an ImageButton child, so tapping each such child presses
     * back without a key event.
     */
    private static void back(Activity a) {
        Toolbar bar = a.findViewById(R.id.toolbar);
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i) instanceof ImageButton) {
                bar.getChildAt(i).performClick();
            }
        }
    }

    @Test
    public void secondHandListPagesFiltersAndOpensARow() throws Exception {
        HourseListAct list = secondHand();
        assertEquals("二手房", text(list, R.id.search_tv_lay_mid_title));
        // The page button holds the current page and the page count on two lines: page 1 of 3.
        assertEquals("1页\n3页", text(list, R.id.list_bt));
        assertEquals(10, shown(list));

        // Pulling up loads page 2 and appends it, so the adapter grows from 10 to 20 houses rather
        // than swapping them.
        list.onPullUpToRefresh(null);
        waitFor(() -> shown(list) == 20);
        Dialog page = jump(list);
        assertEquals("当前房源共3页", ((TextView) page.findViewById(R.id.tv_page)).getText().toString());
        // A number too large for an int is answered with the same out-of-range toast as a page
        // past the last.
        assertEquals("输入的页数已超出范围", go(page, "99999999999"));
        go(page, "3");
        // Jumping replaces the rows instead of appending: 25 houses at 10 a page leave 5 on page
        // 3.
        waitFor(() -> shown(list) == 5);
        assertEquals("已为您跳转至第3页", ShadowToast.getTextOfLatestToast());
        assertEquals("3页\n3页", text(list, R.id.list_bt));

        // Each filter narrows the result before it: region left row 1 and right row 1 give 6, type
        // row 2 (villa) gives 2, price row 4 gives 1, and the age filter keeps that house.
        filter(list, R.id.fore_btn_menu_lay1, 1, 1);
        waitFor(() -> found(list).equals("为您搜索到6套房源"));
        filter(list, R.id.fore_btn_menu_lay2, 2, -1);
        waitFor(() -> found(list).equals("为您搜索到2套房源"));
        assertEquals("别墅", text(list, R.id.fore_btn_menu_title2));
        filter(list, R.id.fore_btn_menu_lay3, 4, -1);
        waitFor(() -> found(list).equals("为您搜索到1套房源"));
        assertEquals("100-200万", text(list, R.id.fore_btn_menu_title3));
        filter(list, R.id.fore_btn_menu_lay4, 1, 1);
        waitFor(() -> found(list).equals("为您搜索到1套房源") && shown(list) == 1);
        assertEquals("1995年前", text(list, R.id.fore_btn_menu_title4));
        // A pull-down reload keeps the filters in the query, so the single row stays.
        list.onPullDownToRefresh(null);
        waitFor(() -> shown(list) == 1);

        // Position 1 is the first house, since position 0 is the list header.
        tapRow(rows(list), 1);
        OldHouseDetailAct detail = next(list);
        // The detail screen gets the house id as the idtag extra and loads the title from it.
        assertEquals("1028", detail.getIntent().getStringExtra("idtag"));
        waitFor(() -> text(detail, R.id.view_old_house_head_title_tx).equals("洛杉矶帕萨迪纳别墅"));
    }

    @Test
    public void pageJumpRefusesAnEmptyFieldPageZeroAndPagesPastTheLast() throws Exception {
        HourseListAct list = secondHand();
        Dialog page = jump(list);
        assertEquals("请输入页数", go(page, ""));
        assertEquals("请输入正确的页数", go(page, "0"));
        assertEquals("输入的页数已超出范围", go(page, "4"));
        // None of the three refused inputs closes the dialog or loads another page.
        assertTrue(page.isShowing());
        assertEquals(10, shown(list));
    }

    @Test
    public void floorAreaCanBeClearedAgain() throws Exception {
        HourseListAct list = secondHand();
        // Right row 4 under left row 0 of the fourth menu sets a floor-area range; right row 0 of
        // the same menu clears it and all 25 come back.
        filter(list, R.id.fore_btn_menu_lay4, 0, 4);
        waitFor(() -> found(list).equals("为您搜索到6套房源"));
        filter(list, R.id.fore_btn_menu_lay4, 0, 0);
        waitFor(() -> found(list).equals("为您搜索到25套房源"));
    }

    @Test
    public void anotherStateOrCountryDropsTheEarlierStateAndCity() throws Exception {
        HourseListAct list = secondHand();
        filter(list, R.id.fore_btn_menu_lay1, 1, 1);
        waitFor(() -> found(list).equals("为您搜索到6套房源"));
        // Picking region row 2 with no city and dismissing the popup through its root view must
        // drop the earlier state and city, so the type filter that follows counts over the new
        // region alone.
        filter(list, R.id.fore_btn_menu_lay1, 2, -1).getContentView().findViewById(R.id.pop_two_list_view_root).performClick();
        filter(list, R.id.fore_btn_menu_lay2, 1, -1);
        waitFor(() -> found(list).equals("为您搜索到4套房源"));

        chooseCountry(list, R.id.act_country_en);
        waitFor(() -> found(list).equals("为您搜索到7套房源"));
        // Changing country also resets the region menu's title to its default.
        assertEquals("区域", text(list, R.id.fore_btn_menu_title1));
    }

    @Test
    public void returningFromADetailScrollsTheListToItsRow() throws Exception {
        HourseListAct list = secondHand();
        // Position 6 counts the header; after the round trip the list scrolls so that this
        // position is the first one visible.
        tapRow(rows(list), 6);
        Intent open = shadowOf(list).getNextStartedActivity();
        OldHouseDetailAct detail = next(list, open);
        back(detail);
        // Robolectric does not deliver results by itself, so the detail's result code and intent
        // are handed to the list as the answer to the intent that opened it.
        shadowOf(list).receiveResult(open, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        idle();
        assertEquals(6, rows(list).getFirstVisiblePosition());
    }

    @Test
    public void searchFromTheHomePageListsMatchingNewHouses() throws Exception {
        MainActivity main = home(0);
        ((EditText) main.findViewById(R.id.et_search)).setText("公寓");
        // The search button starts the list with the typed keyword, and that list queries new
        // houses, as its title shows.
        click(main, R.id.tv_search_searchBtn);
        HourseListAct list = next(main);
        waitFor(() -> found(list).equals("为您搜索到4套房源"));
        assertEquals("环球新房", text(list, R.id.search_tv_lay_mid_title));

        // Position 3 is the third house, after the header.
        tapRow(rows(list), 3);
        PremisesDetailAct detail = next(list);
        assertEquals("203", detail.getIntent().getStringExtra("idtag"));
        waitFor(() -> text(detail, R.id.view_premises_head_title_tx).equals("曼哈顿河景公寓"));
    }

    @Test
    public void chosenCountryIsQueriedAndGivesThePriceUnit() throws Exception {
        HourseListAct list = secondHand();
        // The country picker finishes itself once it has handed back its choice.
        assertTrue(chooseCountry(list, R.id.act_country_en).isFinishing());
        waitFor(() -> found(list).equals("为您搜索到10套房源"));
        assertEquals("英国", text(list, R.id.search_tv_lay_loc_btn));
        // 10 houses fill exactly one page, so current page and page count are both 1.
        assertEquals("1页\n1页", text(list, R.id.list_bt));
        // The pick is stored in the user data, so lists opened later from the home page query the
        // same country, as the new-house list below shows.
        assertEquals(2, UserDataDM.getUserCountryId(app));

        click(list, R.id.fore_btn_menu_lay3);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView prices = pop.getContentView().findViewById(R.id.pop_two_list_view_left_lv);
        // Price entries carry the chosen country's currency in their labels.
        assertEquals("1-20万 (英镑)", ((com.eldalin.buyer.ob.FilterData) prices.getAdapter().getItem(1)).nameText);

        MainActivity main = home(1);
        click(main, R.id.img_globalHouse);
        HourseListAct premises = next(main);
        waitFor(() -> found(premises).equals("为您搜索到1套房源"));

        // A country with no houses empties the list and its count.
        chooseCountry(list, R.id.act_country_kr);
        waitFor(() -> found(list).equals("为您搜索到0套房源"));
        assertEquals(0, shown(list));
        // With no houses the page button is hidden.
        assertEquals(View.GONE, list.findViewById(R.id.list_bt).getVisibility());
    }
}
