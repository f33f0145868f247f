package com.eldalin.buyer.home;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.appcompat.widget.Toolbar;

import com.eldalin.buyer.MainActivity;
import com.eldalin.buyer.R;
import com.eldalin.buyer.dataManage.UserDataDM;
import com.eldalin.buyer.tabfragment.tab1.CountrySelecteAct;
import com.eldalin.buyer.tabfragment.tab1.HourseListAct;
import com.eldalin.buyer.tabfragment.tab1.OldHouseDetailAct;
import com.eldalin.buyer.tabfragment.tab1.PremisesDetailAct;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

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
        MainActivity main = home(1);
        click(main, R.id.img_secondhandeHouse);
        HourseListAct list = next(main);
        waitFor(() -> found(list).equals("为您搜索到25套房源"));
        return list;
    }

    private static String found(HourseListAct list) {
        return text(list, R.id.top_tv);
    }

    private static ListView rows(Activity list) {
        return ((PullToRefreshListView) list.findViewById(R.id.listView)).getRefreshableView();
    }

    /** Rows of houses shown (the list also counts its header and footer). */
    private static int shown(Activity list) {
        return rows(list).getAdapter().getCount() - 2;
    }

    /** Opens filter menu m (1 area, 2 type, 3 price, 4 more) and taps left row l, then right row r (-1: none). */
    private static PopupWindow filter(HourseListAct list, int m, int l, int r) {
        int[] menus = {R.id.fore_btn_menu_lay1, R.id.fore_btn_menu_lay2, R.id.fore_btn_menu_lay3, R.id.fore_btn_menu_lay4};
        click(list, menus[m - 1]);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tapRow(pop.getContentView().findViewById(R.id.pop_two_list_view_left_lv), l);
        if (r >= 0) {
            tapRow(pop.getContentView().findViewById(R.id.pop_two_list_view_right_lv), r);
        }
        return pop;
    }

    private static IOSDialogPage jump(HourseListAct list) {
        click(list, R.id.list_bt);
        return new IOSDialogPage(ShadowDialog.getLatestDialog());
    }

    /** The page dialog: its text, its field and its go button. */
    private static class IOSDialogPage {
        final Dialog d;

        IOSDialogPage(Dialog d) {
            this.d = d;
        }

        String go(String page) {
            ((EditText) d.findViewById(R.id.et_page)).setText(page);
            d.findViewById(R.id.bt_go).performClick();
            idle();
            return ShadowToast.getTextOfLatestToast();
        }
    }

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
        assertEquals("1页\n3页", text(list, R.id.list_bt));
        assertEquals(10, shown(list));

        list.onPullUpToRefresh(null);
        waitFor(() -> shown(list) == 20);
        IOSDialogPage page = jump(list);
        assertEquals("当前房源共3页", ((android.widget.TextView) page.d.findViewById(R.id.tv_page)).getText().toString());
        page.go("3");
        waitFor(() -> shown(list) == 5);
        assertEquals("已为您跳转至第3页", ShadowToast.getTextOfLatestToast());
        assertEquals("3页\n3页", text(list, R.id.list_bt));

        filter(list, 1, 1, 1);
        waitFor(() -> found(list).equals("为您搜索到6套房源"));
        filter(list, 2, 2, -1);
        waitFor(() -> found(list).equals("为您搜索到2套房源"));
        assertEquals("别墅", text(list, R.id.fore_btn_menu_title2));
        filter(list, 3, 4, -1);
        waitFor(() -> found(list).equals("为您搜索到1套房源"));
        assertEquals("100-200万", text(list, R.id.fore_btn_menu_title3));
        filter(list, 4, 1, 1);
        waitFor(() -> found(list).equals("为您搜索到1套房源") && shown(list) == 1);
        assertEquals("1995年前", text(list, R.id.fore_btn_menu_title4));
        list.onPullDownToRefresh(null);
        waitFor(() -> shown(list) == 1);

        tapRow(rows(list), 1);
        OldHouseDetailAct detail = next(list);
        assertEquals("1028", detail.getIntent().getStringExtra("idtag"));
        waitFor(() -> text(detail, R.id.view_old_house_head_title_tx).equals("洛杉矶帕萨迪纳别墅"));
    }

    @Test
    public void pageJumpRefusesAnEmptyFieldPageZeroAndPagesPastTheLast() throws Exception {
        HourseListAct list = secondHand();
        IOSDialogPage page = jump(list);
        assertEquals("请输入页数", page.go(""));
        assertEquals("请输入正确的页数", page.go("0"));
        assertEquals("输入的页数已超出范围", page.go("4"));
        assertTrue(page.d.isShowing());
        assertEquals(10, shown(list));
    }

    @Test
    public void floorAreaCanBeClearedAgain() throws Exception {
        HourseListAct list = secondHand();
        filter(list, 4, 0, 4);
        waitFor(() -> found(list).equals("为您搜索到6套房源"));
        filter(list, 4, 0, 0);
        waitFor(() -> found(list).equals("为您搜索到25套房源"));
    }

    @Test
    public void anotherStateOrCountryDropsTheEarlierStateAndCity() throws Exception {
        HourseListAct list = secondHand();
        filter(list, 1, 1, 1);
        waitFor(() -> found(list).equals("为您搜索到6套房源"));
        filter(list, 1, 2, -1).getContentView().findViewById(R.id.pop_two_list_view_root).performClick();
        filter(list, 2, 1, -1);
        waitFor(() -> found(list).equals("为您搜索到4套房源"));

        click(list, R.id.search_tv_lay_loc_btn);
        Intent pick = shadowOf(list).getNextStartedActivity();
        CountrySelecteAct countries = next(list, pick);
        click(countries, R.id.act_country_en);
        shadowOf(list).receiveResult(pick, shadowOf(countries).getResultCode(), shadowOf(countries).getResultIntent());
        waitFor(() -> found(list).equals("为您搜索到7套房源"));
    }

    @Test
    public void returningFromADetailScrollsTheListToItsRow() throws Exception {
        HourseListAct list = secondHand();
        tapRow(rows(list), 6);
        Intent open = shadowOf(list).getNextStartedActivity();
        OldHouseDetailAct detail = next(list, open);
        back(detail);
        shadowOf(list).receiveResult(open, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        idle();
        assertEquals(6, rows(list).getFirstVisiblePosition());
    }

    @Test
    public void searchFromTheHomePageListsMatchingNewHouses() throws Exception {
        MainActivity main = home(0);
        ((EditText) main.findViewById(R.id.et_search)).setText("公寓");
        click(main, R.id.tv_search_searchBtn);
        HourseListAct list = next(main);
        waitFor(() -> found(list).equals("为您搜索到4套房源"));
        assertEquals("环球新房", text(list, R.id.search_tv_lay_mid_title));

        tapRow(rows(list), 3);
        PremisesDetailAct detail = next(list);
        assertEquals("203", detail.getIntent().getStringExtra("idtag"));
        waitFor(() -> text(detail, R.id.view_premises_head_title_tx).equals("曼哈顿河景公寓"));
    }

    @Test
    public void chosenCountryIsQueriedAndGivesThePriceUnit() throws Exception {
        HourseListAct list = secondHand();
        click(list, R.id.search_tv_lay_loc_btn);
        Intent pick = shadowOf(list).getNextStartedActivity();
        CountrySelecteAct countries = next(list, pick);
        click(countries, R.id.act_country_en);
        assertTrue(countries.isFinishing());
        shadowOf(list).receiveResult(pick, shadowOf(countries).getResultCode(), shadowOf(countries).getResultIntent());
        waitFor(() -> found(list).equals("为您搜索到10套房源"));
        assertEquals("英国", text(list, R.id.search_tv_lay_loc_btn));
        assertEquals("1页\n1页", text(list, R.id.list_bt));
        assertEquals(2, UserDataDM.getUserCountryId(app));

        click(list, R.id.fore_btn_menu_lay3);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView prices = pop.getContentView().findViewById(R.id.pop_two_list_view_left_lv);
        assertEquals("1-20万 (英镑)", ((com.eldalin.buyer.ob.FilterData) prices.getAdapter().getItem(1)).nameText);

        MainActivity main = home(1);
        click(main, R.id.img_globalHouse);
        HourseListAct premises = next(main);
        waitFor(() -> found(premises).equals("为您搜索到1套房源"));
    }
}
