/*
 * Opens MainActivity under Robolectric, goes from the home tab's second page to the house lists,
 * and taps rows to reach the second-hand, new-development and unit detail screens; the tests
 * assert what these show and what the server behind StandIn records. Robolectric does not launch
 * started activities, so follow takes the next started Intent from the shadow, checks its target
 * class and builds that activity from it. The lists wrap their rows with a header and a footer:
 * list rows start at position 1, and on a detail screen position 2 is the intro or tab row, while
 * similar items run from 3 to the row before the footer. mainController holds the running
 * MainActivity, shared by the helpers that navigate it and by the intent tests.
 */
package com.eldalin.buyer.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.eldalin.buyer.AppTestBase;
import com.eldalin.buyer.MainActivity;
import com.eldalin.buyer.MyApp;
import com.eldalin.buyer.R;
import com.eldalin.buyer.myview.photoshow.PhotoShowAct;
import com.eldalin.buyer.ob.FilterData;
import com.eldalin.buyer.ob.House;
import com.eldalin.buyer.tabfragment.tab1.HourseListAct;
import com.eldalin.buyer.tabfragment.tab1.HouseDetailAct;
import com.eldalin.buyer.tabfragment.tab1.MapAct;
import com.eldalin.buyer.tabfragment.tab1.OldHouseDetailAct;
import com.eldalin.buyer.tabfragment.tab1.PremisesDetailAct;
import com.eldalin.buyer.tabfragment.tab1.SeeZhoubianActivity;
import com.eldalin.buyer.tabfragment.tab1.YuyueAct;
import com.eldalin.buyer.tabfragment.tab2.WeiLiaoFragment1;
import com.eldalin.buyer.tabfragment.tab51.Account.LoginActy;
import com.eldalin.buyer.tabfragment.tab51.CollectHourseListAct;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mapbox.mapboxsdk.annotations.MarkerOptions;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import standin.StandIn;

/**
 * The second-hand, new-development and unit details as a user reaches them from
 * MainActivity's home tab, against the stand-in server.
 */
public class HouseDetailTest extends AppTestBase {

    /**
     * Set by startMain; each test starts with a new instance, so it is null until then.
     * openNewDevelopment reuses it, and favouriteTitles and chatShown read it.
     */
    private ActivityController<MainActivity> mainController;

    // ------------------------------------------------------------------------------------- jobs

    @Test
    public void secondHandDetailShowsTheHouseItsSurroundingsAndSimilarHousesAndIsRecorded() throws Exception {
        // Logging in makes the visit recorded in history, checked at the end for house 1004 with
        // kind 0.
        logIn();
        OldHouseDetailAct d = openSecondHand(3);
        assertEquals("洛杉矶农场土地", text(d, R.id.view_old_house_head_title_tx));
        assertEquals("二手房详情", text(d, R.id.toolbar_mid_title));
        // The price is shown with a thousands separator.
        assertEquals("300,000", text(d, R.id.view_old_house_head_dol_tx));
        View intro = intro(d);
        assertEquals(2, ((LinearLayout) intro.findViewById(R.id.cell_old_house_intro_near_lay)).getChildCount());
        // The two description paragraphs are joined by a blank line.
        assertEquals("Well kept home close to shops.\n\n房屋保养良好，周边生活便利。", text(intro, R.id.cell_old_house_intro_detail));
        // 300,000 gives the range 15-45 (ten thousands) in the user's country.
        assertEquals(Arrays.asList("尔湾投资公寓", "洛杉矶农场土地", "布法罗独栋别墅", "布法罗湖畔土地", "洛杉矶投资小户型", "布法罗三室公寓"),
                similarTitles(d));
        // Row 3 of the list is house 1004; kind 0 is the value stored for this second-hand visit.
        assertTrue(has(StandIn.rows("history"), "refId", 1004, "kind", 0));
    }

    @Test
    public void newDevelopmentDetailShowsUnitsByBedroomsMapNearbyIntroAndSimilarDevelopments() throws Exception {
        PremisesDetailAct d = openNewDevelopment(0);
        assertEquals("尔湾湖畔公寓", text(d, R.id.view_premises_head_title_tx));
        // Each unit category is shown with two leading spaces.
        assertEquals("  一室(65㎡)  二室(95㎡)  三室(130㎡)", text(d, R.id.view_premises_head_main_category_tx));
        ListView lv = rows(d);
        // 3 + 3 + 1 means three fixed rows, one row per bedroom group, and the footer.
        waitFor(() -> lv.getAdapter().getCount() == 3 + 3 + 1);
        // The bedroom groups come most bedrooms first.
        assertEquals("三室户型(1)", text(row(lv, 3), R.id.cell_style_house_room_count));
        assertEquals("二室户型(1)", text(row(lv, 4), R.id.cell_style_house_room_count));
        assertEquals("一室户型(1)", text(row(lv, 5), R.id.cell_style_house_room_count));
        assertEquals("A户型 一室一厅", text(row(lv, 5), R.id.cell_style_house_title));

        // Row 2 holds the tab buttons; rad2 replaces the rows below it, making 3 + 2 + 5 + 1 = 11
        // rows, with the MapView at 3, the nearby point at 4 and the intro at 9.
        lv.setSelection(2);
        idle();
        View tabs = row(lv, 2);
        tabs.findViewById(R.id.view_house_head_rad2).performClick();
        assertTrue(row(lv, 3).findViewById(R.id.cell_premis_map) instanceof MapView);
        assertEquals(3 + 2 + 5 + 1, lv.getAdapter().getCount());
        assertEquals("● 周边环境", text(row(lv, 4), R.id.cell_premis_near_point_title));
        assertEquals("公园、湖泊", text(row(lv, 4), R.id.cell_premis_near_point_value));
        assertEquals("新开发社区，交通便利，配套完善。", text(row(lv, 9), R.id.cell_premis_intro_intro));

        // rad3 lists similar developments, read from position 3 to the row before the footer.
        tabs.findViewById(R.id.view_house_head_rad3).performClick();
        List<String> similar = new ArrayList<>();
        for (int i = 3; i < lv.getAdapter().getCount() - 1; i++) {
            similar.add(text(row(lv, i), R.id.cell_hourse_title));
        }
        assertTrue(similar.toString(), similar.contains("洛杉矶市中心公寓"));
    }

    @Test
    public void unitDetailShowsTheUnitAndOpensARecommendedOne() throws Exception {
        HouseDetailAct d = openUnit();
        assertEquals("A户型 一室一厅", text(d, R.id.view_house_head_title_tx));
        assertEquals("新房详情", text(d, R.id.toolbar_mid_title));
        ListView lv = rows(d);
        // More than four rows means at least one recommended unit has loaded after the fixed rows
        // and the footer.
        waitFor(() -> lv.getAdapter().getCount() > 4);
        // The other units of the development come first: 302 (303 is sold), then the country's.
        assertEquals("尔湾湖畔公寓 B户型 两室两厅", text(row(lv, 3), R.id.cell_hourse_title));
        // Both figures come from one price of 369.2万: 40% is 147.68 and 60% is 221.52.
        assertEquals("首付金额:147.68万(40%)", text(row(lv, 2), R.id.cell_house_intro_first_pay));
        assertEquals("贷款总金额:221.52万(60%)", text(row(lv, 2), R.id.cell_house_intro_loan_count));

        // The intro row starts nothing, while row 3 starts unit 302, whose id is passed in
        // HOUSE_ID_TAG.
        tap(lv, 2);
        assertNull(shadowOf(d).getNextStartedActivity());
        tap(lv, 3);
        assertEquals("302", shadowOf(d).getNextStartedActivity().getStringExtra(HouseDetailAct.HOUSE_ID_TAG));
    }

    @Test
    public void arrowsStepThroughTheListPastItsLoadedPages() throws Exception {
        HourseListAct list = openList(R.id.img_secondhandeHouse);
        // The pull-up loads the second page, so position 1 + 19 is the twentieth house.
        pullUp(list);
        tap(rows(list), 1 + 19);
        OldHouseDetailAct d = follow(list, OldHouseDetailAct.class);
        waitFor(() -> text(d, R.id.view_old_house_head_title_tx).equals("洛杉矶海景公寓"));
        // Houses 21 and 22 of the list are on its third page, which the list had not loaded.
        d.findViewById(R.id.img_right).performClick();
        waitFor(() -> text(d, R.id.view_old_house_head_title_tx).equals("旧金山学校旁公寓"));
        d.findViewById(R.id.img_right).performClick();
        waitFor(() -> text(d, R.id.view_old_house_head_title_tx).equals("布法罗三室公寓"));
        d.findViewById(R.id.img_left).performClick();
        waitFor(() -> text(d, R.id.view_old_house_head_title_tx).equals("旧金山学校旁公寓"));
    }

    @Test
    public void favouriteEachKindThenTheFavouritesListShowsIt() throws Exception {
        logIn();
        OldHouseDetailAct old = openSecondHand(3);
        // Index 0 is collect. The type stored with the favourite follows the kind shown: 0 for a
        // second-hand house, 1 for a development, 2 for a unit.
        clickMenu(old, 0);
        waitFor(() -> has(StandIn.rows("favourites"), "refId", 1004, "type", 0));
        settle(); // the screen marks it a favourite on the reply
        // favouriteTitles returns only those of the given titles the favourites list shows.
        assertEquals(Arrays.asList("洛杉矶农场土地"), favouriteTitles(Arrays.asList("洛杉矶农场土地")));

        PremisesDetailAct premises = openNewDevelopment(1);
        clickMenu(premises, 0);
        waitFor(() -> has(StandIn.rows("favourites"), "refId", 202, "type", 1));
        HouseDetailAct unit = openUnit();
        clickMenu(unit, 0);
        // 301 was a favourite already (seed), so this one takes it off.
        waitFor(() -> !has(StandIn.rows("favourites"), "refId", 301, "type", 2));

        // The first detail screen is still usable after the later screens opened, and a second
        // collect removes its favourite.
        clickMenu(old, 0);
        waitFor(() -> !has(StandIn.rows("favourites"), "refId", 1004, "type", 0));
        // Neither the second-hand house nor the unit is listed any more.
        assertEquals(Arrays.asList(), favouriteTitles(Arrays.asList("洛杉矶农场土地", "尔湾湖畔公寓 A户型 一室一厅")));
    }

    @Test
    public void favouriteLoggedOutOpensLogin() throws Exception {
        OldHouseDetailAct d = openSecondHand(3);
        // Counted before the click so the test can show that no favourite row was added while
        // logged out.
        int before = StandIn.rows("favourites").size();
        clickMenu(d, 0);
        assertEquals(LoginActy.class.getName(), shadowOf(d).getNextStartedActivity().getComponent().getClassName());
        idle();
        assertEquals(before, StandIn.rows("favourites").size());
    }

    @Test
    public void shareHandsAWebPageRequestToWeChat() throws Exception {
        final AtomicReference<SendMessageToWX.Req> sent = new AtomicReference<>();
        final IWXAPI real = MyApp.getmWxApi();
        // Replaces MyApp's WeChat API with a proxy that records sendReq and returns false, passing
        // every other call to the real API.
        MyApp.setmWxApi((IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class[]{IWXAPI.class},
                (proxy, m, args) -> {
                    if (m.getName().equals("sendReq")) {
                        sent.set((SendMessageToWX.Req) args[0]);
                        return false;
                    }
                    return m.invoke(real, args);
                }));
        try {
            OldHouseDetailAct d = openSecondHand(3);
            clickMenu(d, 1);
            waitFor(() -> sent.get() != null);
            assertEquals("洛杉矶农场土地", sent.get().message.title);
            assertEquals(SendMessageToWX.Req.WXSceneSession, sent.get().scene);
            // The shared page address ends with the house id 1004 as the query.
            assertTrue(((WXWebpageObject) sent.get().message.mediaObject).webpageUrl.endsWith("second_home.html?1004="));
        } finally {
            // Restores the real API even when an assertion fails, so other tests use it.
            MyApp.setmWxApi(real);
        }
    }

    @Test
    public void callOpensTheDialerWithTheHotline() throws Exception {
        OldHouseDetailAct d = openSecondHand(0);
        d.findViewById(R.id.act_old_house_detail_call_btn).performClick();
        Intent dial = shadowOf(d).getNextStartedActivity();
        // ACTION_DIAL opens the dialer with the number filled in rather than placing a call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());
    }

    @Test
    public void bookAViewingStoresTheReservation() throws Exception {
        logIn();
        HouseDetailAct unit = openUnit();
        unit.findViewById(R.id.act_premises_yuyue_view).performClick();
        YuyueAct y = follow(unit, YuyueAct.class);
        EditText mobile = y.findViewById(R.id.act_yuyue_mobile_et);
        // A seven-digit number is refused with a toast, and the screen stays open.
        mobile.setText("1390000");
        y.findViewById(R.id.act_yuyue_look_house_btn).performClick();
        idle();
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        assertFalse(y.isFinishing());

        mobile.setText("13911112222");
        y.findViewById(R.id.act_yuyue_look_house_btn).performClick();
        // An eleven-digit number is accepted, and the screen finishes after the reply.
        waitFor(y::isFinishing);
        assertEquals("预约成功", ShadowToast.getTextOfLatestToast());
        // has compares values as strings, so the long 13911112222 matches the stored mobile.
        assertTrue(has(StandIn.rows("reservations"), "userId", 1, "mobile", 13911112222L));
    }

    @Test
    public void agreeNowAndBrokerNameSwitchTheRunningMainActivityToChat() throws Exception {
        PremisesDetailAct premises = openNewDevelopment(0);
        premises.findViewById(R.id.act_premises_yuyue_view).performClick();
        // The start request is for MainActivity; it is delivered to the running controller with
        // newIntent rather than building a second activity.
        Intent toMain = shadowOf(premises).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        mainController.newIntent(toMain);
        idle();
        assertTrue(chatShown());

        // Going back to the home tab hides the chat again before the second route is checked.
        mainController.get().findViewById(R.id.rl_home).performClick();
        idle();
        assertFalse(chatShown());
        // Uses the running MainActivity instead of startMain, which would replace mainController.
        OldHouseDetailAct old = openSecondHandFromRunningMain(0);
        old.findViewById(R.id.act_old_house_detail_broker_name).performClick();
        mainController.newIntent(shadowOf(old).getNextStartedActivity());
        idle();
        assertTrue(chatShown());
    }

    @Test
    public void mapRowOpensTheFullMapWithTitleAddressAndMarker() throws Exception {
        OldHouseDetailAct d = openSecondHand(0);
        intro(d).findViewById(R.id.cell_old_house_intro_map).performClick();
        // The map screen gets the title and address of house 0, and its first marker sits at the
        // house's coordinates within 1e-9.
        MapAct map = follow(d, MapAct.class);
        assertEquals("洛杉矶学校旁三室公寓", text(map, R.id.act_map_title));
        assertEquals("美国-加利福尼亚州-洛杉矶", text(map, R.id.act_map_address));
        MarkerOptions marker = markers((MapView) map.findViewById(R.id.act_map_view)).get(0);
        assertEquals(34.05, marker.getPosition().getLatitude(), 1e-9);
        assertEquals(-118.24, marker.getPosition().getLongitude(), 1e-9);
    }

    @Test
    public void surroundingsListShowsTheTagsUnderThePlainTitle() throws Exception {
        OldHouseDetailAct d = openSecondHand(0);
        intro(d).findViewById(R.id.rl_tofrom).performClick();
        SeeZhoubianActivity s = follow(d, SeeZhoubianActivity.class);
        assertEquals("洛杉矶学校旁三室公寓", text(s, R.id.text_mid));
        ListView lv = s.findViewById(R.id.listview);
        // The surroundings list has one row per tag of house 0.
        assertEquals(2, lv.getAdapter().getCount());
    }

    @Test
    public void photosOpenFullScreenAndPage() throws Exception {
        OldHouseDetailAct d = openSecondHand(0);
        firstPhoto(d, R.id.view_old_house_head_viewPage_fragment).performClick();
        PhotoShowAct p = follow(d, PhotoShowAct.class);
        // The title is the 1-based page over the total, so item 2 of three shows "3/3".
        assertEquals("1/3", text(p, R.id.toolbar_mid_title));
        ((ViewPager) p.findViewById(R.id.photo_show_viewpage)).setCurrentItem(2);
        idle();
        assertEquals("3/3", text(p, R.id.toolbar_mid_title));
    }

    @Test
    public void requirementFormChecksItsFieldsAndSendsNothing() throws Exception {
        OldHouseDetailAct d = openSecondHand(0);
        View intro = intro(d);
        EditText mobile = intro.findViewById(R.id.et_mobile);
        EditText need = intro.findViewById(R.id.et_info);
        mobile.setText("13911112222");
        // With a mobile but no requirement, a toast asks for the requirement.
        intro.findViewById(R.id.bt_sub).performClick();
        assertEquals("请输入需求", ShadowToast.getTextOfLatestToast());
        need.setText("三室，近学校");
        int feedback = StandIn.rows("feedback").size(), reservations = StandIn.rows("reservations").size();
        intro.findViewById(R.id.bt_sub).performClick();
        // With both fields filled, a success toast shows and the mobile field is cleared.
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals("", mobile.getText().toString());
        idle();
        // After idle, neither the feedback rows nor the reservation rows on the server have grown.
        assertEquals(feedback, StandIn.rows("feedback").size());
        assertEquals(reservations, StandIn.rows("reservations").size());
    }

    // ------------------------------------------------------------------------------------ rules

    @Test
    public void similarHouseRowsOpenThatHouseAndTheIntroRowNone() throws Exception {
        OldHouseDetailAct d = openSecondHand(3);
        ListView lv = rows(d);
        tap(lv, 2);
        assertNull(shadowOf(d).getNextStartedActivity());
        // The last similar house is at count - 2 because count - 1 is the footer.
        int last = lv.getAdapter().getCount() - 2;
        tap(lv, last);
        Intent open = shadowOf(d).getNextStartedActivity();
        assertEquals("1025", open.getStringExtra(OldHouseDetailAct.HOUSE_ID_PARM));
        // The flag is passed as the string "false", not as a boolean extra.
        assertEquals("false", open.getStringExtra("isshowbt"));
        tap(lv, 3);
        assertEquals("1003", shadowOf(d).getNextStartedActivity().getStringExtra(OldHouseDetailAct.HOUSE_ID_PARM));
    }

    @Test
    public void developmentHeaderRowsOpenNothingAndAUnitRowItsUnit() throws Exception {
        PremisesDetailAct d = openNewDevelopment(0);
        ListView lv = rows(d);
        waitFor(() -> lv.getAdapter().getCount() == 3 + 3 + 1);
        // Header rows 1 and 2 start nothing; row 5, the one-bedroom group, opens a unit.
        tap(lv, 1);
        tap(lv, 2);
        assertNull(shadowOf(d).getNextStartedActivity());
        tap(lv, 5);
        assertEquals(HouseDetailAct.class.getName(), shadowOf(d).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void arrowsPastTheTenthHouseOfAFilteredListStayInItAndKeepTheSimilarHouses() throws Exception {
        HourseListAct list = openList(R.id.img_secondhandeHouse);
        // Opens the state filter, picks California in the left list and then the first entry of
        // the right list.
        list.findViewById(R.id.fore_btn_menu_lay1).performClick();
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ListView states = pop.findViewById(R.id.pop_two_list_view_left_lv);
        for (int i = 0; i < states.getCount(); i++) {
            if (((FilterData) states.getItemAtPosition(i)).nameText.equals("加利福尼亚州")) {
                states.performItemClick(null, i, 0);
            }
        }
        ((ListView) pop.findViewById(R.id.pop_two_list_view_right_lv)).performItemClick(null, 0, 0);
        // The ninth id being 1019 shows that the filtered list has loaded.
        waitFor(() -> "1019".equals(listIds(list).get(8)));
        // Position 1 + 9 is the tenth house of the filtered list, the last of its first page.
        tap(rows(list), 1 + 9);
        OldHouseDetailAct d = follow(list, OldHouseDetailAct.class);
        waitFor(() -> text(d, R.id.view_old_house_head_title_tx).equals("尔湾两室公寓"));
        d.findViewById(R.id.img_right).performClick();
        // The eleventh Californian house, on the list's second page.
        waitFor(() -> text(d, R.id.view_old_house_head_title_tx).equals("洛杉矶海景公寓"));
        // After the arrow step, the similar rows are loaded for the new house.
        waitFor(() -> similarTitles(d).contains("洛杉矶海景公寓"));
    }

    @Test
    public void afterAnArrowStepPhotosAndNearbyPointsAreTheNewHousesOnly() throws Exception {
        HourseListAct list = openList(R.id.img_secondhandeHouse);
        // Opens the first house, then steps to the second with the right arrow.
        tap(rows(list), 1);
        OldHouseDetailAct d = follow(list, OldHouseDetailAct.class);
        waitDetail(d, R.id.view_old_house_head_title_tx);
        d.findViewById(R.id.img_right).performClick();
        waitFor(() -> text(d, R.id.view_old_house_head_title_tx).equals("旧金山维多利亚别墅"));
        // Two nearby points and a photo count of three belong to the new house, so nothing is
        // carried over from the first one.
        assertEquals(2, ((LinearLayout) intro(d).findViewById(R.id.cell_old_house_intro_near_lay)).getChildCount());
        firstPhoto(d, R.id.view_old_house_head_viewPage_fragment).performClick();
        assertEquals("1/3", text(follow(d, PhotoShowAct.class), R.id.toolbar_mid_title));
    }

    @Test
    public void newDevelopmentHeaderOpensThePhotoTapped() throws Exception {
        PremisesDetailAct d = openNewDevelopment(0);
        firstPhoto(d, R.id.view_premises_head_viewPage_fragment).performClick();
        assertEquals("1/3", text(follow(d, PhotoShowAct.class), R.id.toolbar_mid_title));
    }

    // ---------------------------------------------------------------------------------- helpers

    private MainActivity startMain() {
        // Replaces mainController with a newly set-up activity each time it is called.
        mainController = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return mainController.get();
    }

    /** Opens a list from the buyer home page (the home tab's second page) of the running MainActivity. */
    private HourseListAct listFromMain(int button) throws Exception {
        MainActivity main = mainController.get();
        ((ViewPager) main.findViewById(R.id.main_page_pager)).setCurrentItem(1);
        idle();
        main.findViewById(button).performClick();
        idle();
        HourseListAct list = follow(main, HourseListAct.class);
        // More than two rows means at least one house beyond the header and the footer.
        waitFor(() -> rows(list).getAdapter().getCount() > 2);
        return list;
    }

    private HourseListAct openList(int button) throws Exception {
        startMain();
        return listFromMain(button);
    }

    private OldHouseDetailAct openSecondHand(int row) throws Exception {
        startMain();
        return openSecondHandFromRunningMain(row);
    }

    private OldHouseDetailAct openSecondHandFromRunningMain(int row) throws Exception {
        HourseListAct list = listFromMain(R.id.img_secondhandeHouse);
        // row + 1 skips the list header.
        tap(rows(list), row + 1);
        OldHouseDetailAct d = follow(list, OldHouseDetailAct.class);
        waitDetail(d, R.id.view_old_house_head_title_tx);
        // Waits until similar rows have loaded beyond the fixed rows and the footer.
        waitFor(() -> rows(d).getAdapter().getCount() > 4);
        return d;
    }

    private PremisesDetailAct openNewDevelopment(int row) throws Exception {
        // Reuses the running MainActivity, so openUnit after openSecondHand stays in the same one.
        if (mainController == null) {
            startMain();
        }
        HourseListAct list = listFromMain(R.id.img_globalHouse);
        tap(rows(list), row + 1);
        PremisesDetailAct d = follow(list, PremisesDetailAct.class);
        waitDetail(d, R.id.view_premises_head_title_tx);
        return d;
    }

    /** The first unit layout (301) of the first development. */
    private HouseDetailAct openUnit() throws Exception {
        PremisesDetailAct p = openNewDevelopment(0);
        waitFor(() -> rows(p).getAdapter().getCount() == 3 + 3 + 1);
        // Row 5 is the one-bedroom group, which holds unit 301.
        tap(rows(p), 5);
        HouseDetailAct d = follow(p, HouseDetailAct.class);
        waitDetail(d, R.id.view_house_head_title_tx);
        return d;
    }

    private void waitDetail(Activity d, int titleId) throws Exception {
        waitFor(() -> text(d, titleId).length() > 0);
    }

    private static <T extends Activity> T follow(Activity from, Class<T> cls) {
        // getNextStartedActivity consumes the Intent, so a second call returns the next started
        // one or null.
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), i.getComponent().getClassName());
        T a = Robolectric.buildActivity(cls, i).setup().get();
        idle();
        return a;
    }

    private static ListView rows(Activity a) {
        // Every list and detail screen here keeps its rows in R.id.listView.
        return ((PullToRefreshListView) a.findViewById(R.id.listView)).getRefreshableView();
    }

    private static View row(ListView lv, int position) {
        // Inflates a new row from the adapter; positions count the header.
        return lv.getAdapter().getView(position, null, lv);
    }

    private static View intro(Activity d) {
        return row(rows(d), 2);
    }

    private static void tap(ListView lv, int position) {
        // Clicks with no view and id 0; only the position reaches the listener.
        lv.performItemClick(null, position, 0);
        idle();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static List<String> similarTitles(Activity d) {
        ListView lv = rows(d);
        List<String> titles = new ArrayList<>();
        // Similar rows run from position 3 to the one before the footer.
        for (int i = 3; i < lv.getAdapter().getCount() - 1; i++) {
            titles.add(text(row(lv, i), R.id.cell_hourse_title));
        }
        return titles;
    }

    private static void pullUp(HourseListAct list) throws Exception {
        int before = rows(list).getAdapter().getCount();
        // Calls the activity's pull-up handler directly, then waits for the row count to grow,
        // failing if no more rows come.
        list.onPullUpToRefresh((PullToRefreshListView) list.findViewById(R.id.listView));
        waitFor(() -> rows(list).getAdapter().getCount() > before);
    }

    private static List<String> listIds(HourseListAct list) {
        ListView lv = rows(list);
        HeaderViewListAdapter a = (HeaderViewListAdapter) lv.getAdapter();
        List<String> ids = new ArrayList<>();
        // The wrapped adapter holds House items without header or footer, so index 0 is the first
        // house.
        for (int i = 0; i < a.getWrappedAdapter().getCount(); i++) {
            ids.add(((House) a.getWrappedAdapter().getItem(i)).hourseId);
        }
        return ids;
    }

    private static boolean has(List<JsonObject> rows, String k1, Object v1, String k2, Object v2) {
        for (JsonObject r : rows) {
            // Needs both keys, and compares the values as strings, so the int 1004 matches a
            // stored number or string.
            if (r.has(k1) && r.has(k2) && r.get(k1).getAsString().equals(String.valueOf(v1))
                    && r.get(k2).getAsString().equals(String.valueOf(v2))) {
                return true;
            }
        }
        return false;
    }

    /** Taps the toolbar's action item at index (0 collect, 1 share) as the user does. */
    private static void clickMenu(Activity a, int index) {
        Toolbar bar = a.findViewById(R.id.toolbar);
        ActionMenuView menu = null;
        // If there are several ActionMenuView children the last one wins; with none, the click
        // throws a NullPointerException.
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i) instanceof ActionMenuView) {
                menu = (ActionMenuView) bar.getChildAt(i);
            }
        }
        menu.getChildAt(index).performClick();
        idle();
    }

    /** Opens My favourites from the Mine tab and returns which of the given titles it lists. */
    private List<String> favouriteTitles(List<String> wanted) throws Exception {
        MainActivity main = mainController.get();
        // Switches to the Mine tab, opens the favourites, collects the titles and returns to the
        // home tab, so later listFromMain calls find the home pager.
        main.findViewById(R.id.rl_mine).performClick();
        idle();
        main.findViewById(R.id.activity_mine_collectLay).performClick();
        idle();
        CollectHourseListAct c = follow(main, CollectHourseListAct.class);
        // Waits until the list has rows beyond the header and the footer.
        waitFor(() -> rows(c).getAdapter().getCount() > 2);
        HeaderViewListAdapter a = (HeaderViewListAdapter) rows(c).getAdapter();
        List<String> found = new ArrayList<>();
        for (int i = 0; i < a.getWrappedAdapter().getCount(); i++) {
            String t = ((House) a.getWrappedAdapter().getItem(i)).title;
            if (wanted.contains(t)) {
                found.add(t);
            }
        }
        main.findViewById(R.id.rl_home).performClick();
        idle();
        return found;
    }

    private boolean chatShown() {
        // Shown means the chat fragment exists and is not hidden; before it has been added, the
        // result is false.
        for (Fragment f : mainController.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof WeiLiaoFragment1) {
                return !f.isHidden();
            }
        }
        return false;
    }

    private static List<MarkerOptions> markers(MapView view) {
        final AtomicReference<MapboxMap> map = new AtomicReference<>();
        // The callback stores the map; idle lets it run, and map.get() stays null if it never
        // does.
        view.getMapAsync(map::set);
        idle();
        return map.get().getMarkers();
    }

    /** The picture the header's slideshow shows first. */
    private static View firstPhoto(FragmentActivity d, int slideshow) {
        // The page whose left edge equals the pager's scroll offset is the one in view, which
        // before any swipe is the first; null if none lines up.
        ViewPager pager = findPager((ViewGroup) d.getSupportFragmentManager().findFragmentById(slideshow).getView());
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        return null;
    }

    private static ViewPager findPager(ViewGroup g) {
        // Depth-first search returning the first ViewPager found; the matching branch is searched
        // a second time to return it.
        for (int i = 0; i < g.getChildCount(); i++) {
            View c = g.getChildAt(i);
            if (c instanceof ViewPager) {
                return (ViewPager) c;
            }
            if (c instanceof ViewGroup && findPager((ViewGroup) c) != null) {
                return findPager((ViewGroup) c);
            }
        }
        return null;
    }
}
