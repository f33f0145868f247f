/*
 * Checks that the home screens show content loaded from the server and that taps start the right
 * activities. Tests open the old home page with home(0) or the buyer page with home(1). Each test
 * waits until the data has arrived, asserts the shown text, and then checks the class and extras
 * of the started Intent (idtag, WebAct, tag, title, URL). cardTitle reads a card's title inside a
 * feed row. tapBanner brings a banner page on screen and clicks it.
 */
package com.eldalin.buyer.home;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.eldalin.buyer.MainActivity;
import com.eldalin.buyer.R;
import com.eldalin.buyer.tabfragment.tab1.ActEnterActivity;
import com.eldalin.buyer.tabfragment.tab1.HotHourseListAct;
import com.eldalin.buyer.tabfragment.tab1.MyWebViewActivity;
import com.eldalin.buyer.tabfragment.tab1.OldHouseDetailAct;
import com.eldalin.buyer.tabfragment.tab1.PremisesDetailAct;
import com.eldalin.buyer.tabfragment.tab1.foreignHouseListActivity;
import com.eldalin.buyer.tabfragment.tab2.WeiLiaoFragmentAct;

import org.junit.Test;

import standin.StandIn;

/**
 * The home pages' content from the server: the buyer feed, the old home page, the foreign and hot
 * lists, and the events.
 */
public class HomeFeedTest extends HomeTestBase {

    /**
     * i is the card's child index within the row container; each card is expected to have a
     * tv_content view.
     */
    private static String cardTitle(LinearLayout row, int i) {
        return ((TextView) row.getChildAt(i).findViewById(R.id.tv_content)).getText().toString();
    }

    @Test
    public void buyerFeedShowsTheBannerAndFiveRowsAndACardOpensItsHouse() throws Exception {
        logIn();
        MainActivity main = home(1);
        LinearLayout invest = main.findViewById(R.id.ll_addinvestment);
        // Two separate signs of loaded data are awaited together so that later asserts on other
        // rows don't run before the feed arrives.
        waitFor(() -> invest.getChildCount() == 2 && text(main, R.id.tv_NumName).equals("仅有198位名额"));
        // The first argument is only the failure message; the card title is the value compared.
        assertEquals("直销房源", "尔湾湖畔公寓", cardTitle(main.findViewById(R.id.ll_addforeignroom), 0));
        assertEquals(3, ((LinearLayout) main.findViewById(R.id.ll_addglobal)).getChildCount());
        assertEquals("伦敦金丝雀码头公寓", cardTitle(main.findViewById(R.id.ll_addglobal), 2));
        assertEquals("西雅图学区三室", cardTitle(main.findViewById(R.id.ll_addschooldistrict), 1));
        assertEquals("西雅图投资联排", cardTitle(invest, 1));
        LinearLayout second = main.findViewById(R.id.ll_addsecondhand);
        // The second second-hand card shows its price converted and abbreviated in the RMB field.
        assertEquals("约¥702.9万", ((TextView) second.getChildAt(1).findViewById(R.id.tv_rmb)).getText().toString());

        second.getChildAt(1).findViewById(R.id.Rl_item).performClick();
        OldHouseDetailAct detail = next(main);
        waitFor(() -> text(detail, R.id.view_old_house_head_title_tx).equals("旧金山湾景公寓"));
        // Opening the detail adds a row to StandIn's history table with refId 1013 and kind 0.
        assertTrue(StandIn.rows("history").stream().anyMatch(h -> h.get("refId").getAsInt() == 1013 && h.get("kind").getAsInt() == 0));
    }

    /** Taps the banner picture the pager shows at position p (1 is the first picture). */
    private static void tapBanner(ViewPager pager, int p) {
        // Jumping without smooth scrolling, then idling, lays the page out at its final place
        // before the search starts.
        pager.setCurrentItem(p, false);
        idle();
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            // Child order need not match pager position, so the shown page is the child whose left
            // edge equals the current scroll offset.
            if (page.getLeft() == pager.getScrollX()) {
                page.performClick();
                return;
            }
        }
        // No child at the scroll offset means the page was never laid out, so the test fails here.
        throw new AssertionError("no page at " + p);
    }

    @Test
    public void oldHomePageBannersFeaturedHousesAndNewsOpenTheirPages() throws Exception {
        MainActivity main = home(0);
        waitFor(() -> text(main, R.id.tab1_newBtn3).equals("英国留学生租房须知"));
        assertEquals("尔湾湖畔公寓", text(main, R.id.tab1_bigImg_title));
        assertEquals("洛杉矶学校旁三室公寓", text(main, R.id.tab1_leftImg_title));
        assertEquals("USD 1,500,000起/套", text(main, R.id.tab1_rightImg_usd));

        ViewPager pager = (ViewPager) ((ViewGroup) main.findViewById(R.id.tab1_viewPage_fragment)).getChildAt(0);
        // The four banners each lead somewhere different: an old house detail, a premises detail,
        // a news page in WeiLiaoFragmentAct and a guide page, each checked by its Intent.
        tapBanner(pager, 1);
        Intent old = shadowOf(main).getNextStartedActivity();
        assertEquals(OldHouseDetailAct.class.getName(), old.getComponent().getClassName());
        assertEquals("1001", old.getStringExtra("idtag"));
        tapBanner(pager, 2);
        Intent premises = shadowOf(main).getNextStartedActivity();
        assertEquals(PremisesDetailAct.class.getName(), premises.getComponent().getClassName());
        assertEquals("201", premises.getStringExtra("idtag"));
        tapBanner(pager, 3);
        Intent news = shadowOf(main).getNextStartedActivity();
        assertEquals(WeiLiaoFragmentAct.class.getName(), news.getComponent().getClassName());
        assertEquals("https://www.estate-app.example/appmobile/newsDetail/101", news.getStringExtra("WebAct"));
        tapBanner(pager, 4);
        assertEquals("http://www.estate-app.example/appmobile/guide.html", shadowOf(main).getNextStartedActivity().getStringExtra("WebAct"));

        // Unlike the banners, the right-hand featured image is followed into the launched
        // activity, which keeps idtag 205.
        click(main, R.id.tab1_rightImg);
        PremisesDetailAct villa = next(main);
        assertEquals("205", villa.getIntent().getStringExtra("idtag"));
        click(main, R.id.tab1_newBtn2);
        // News buttons and the news list tile pass their page address in the WebAct extra; only
        // the path ending is checked.
        assertTrue(shadowOf(main).getNextStartedActivity().getStringExtra("WebAct").endsWith("appmobile/newsDetail/102"));
        click(main, R.id.tab1_lay4);
        assertTrue(shadowOf(main).getNextStartedActivity().getStringExtra("WebAct").endsWith("appmobile/newsList.html"));
    }

    @Test
    public void foreignDirectSaleListShowsTheSlotAndARowOpensItsDetail() throws Exception {
        MainActivity main = home(1);
        click(main, R.id.img_foreignHouse);
        foreignHouseListActivity list = next(main);
        ListView rows = rows(list);
        // Four houses plus two extra adapter positions that are not house rows.
        waitFor(() -> rows.getAdapter().getCount() == 4 + 2);
        assertEquals("外国房直销", text(list, R.id.search_tv_lay_mid_title));

        // The same list opens either PremisesDetailAct or OldHouseDetailAct depending on the
        // house, so rows 3 and 2 cover both.
        tapRow(rows, 3);
        Intent villa = shadowOf(list).getNextStartedActivity();
        assertEquals(PremisesDetailAct.class.getName(), villa.getComponent().getClassName());
        assertEquals("205", villa.getStringExtra("idtag"));
        tapRow(rows, 2);
        OldHouseDetailAct detail = next(list);
        waitFor(() -> text(detail, R.id.view_old_house_head_title_tx).equals("洛杉矶学校旁三室公寓"));
    }

    @Test
    public void hotSpecialAndQualityListsShowTheirSlots() throws Exception {
        MainActivity main = home(0);
        click(main, R.id.tab1_hotLay);
        HotHourseListAct hot = next(main);
        ListView rows = rows(hot);
        waitFor(() -> rows.getAdapter().getCount() == 3 + 2);
        assertEquals("热销房源", text(hot, R.id.search_tv_lay_mid_title));
        tapRow(rows, 2);
        assertEquals("203", shadowOf(hot).getNextStartedActivity().getStringExtra("idtag"));

        // The special-offer tile reuses HotHourseListAct with its own three houses, and its row 3
        // opens house 1018.
        click(main, R.id.tab1_huiLay);
        HotHourseListAct offers = next(main);
        ListView offerRows = rows(offers);
        waitFor(() -> offerRows.getAdapter().getCount() == 3 + 2);
        tapRow(offerRows, 3);
        assertEquals("1018", shadowOf(offers).getNextStartedActivity().getStringExtra("idtag"));

        click(main, R.id.tab1_pinLay);
        // The quality tile passes a JSON tag string as an extra rather than opening a house list.
        assertEquals("{\"key\":\"首页-品质房源\"}", shadowOf(main).getNextStartedActivity().getStringExtra("tag"));
    }

    @Test
    public void eventsByMonthForNewHotAndPastAndAnEventOpensItsPage() throws Exception {
        MainActivity main = home(1);
        click(main, R.id.Rl_regist);
        ActEnterActivity events = next(main);
        // The March section becomes visible only after the events load; the October section stays
        // hidden in this default view.
        waitFor(() -> events.findViewById(R.id.ly_m3).getVisibility() == View.VISIBLE);
        assertEquals("2018-03 有2场活动", text(events, R.id.tv_tit8));
        assertEquals(View.GONE, events.findViewById(R.id.ly_m10).getVisibility());
        ListView march = events.findViewById(R.id.list8);
        View first = march.getAdapter().getView(0, null, march);
        assertEquals("新加坡置业说明会", ((TextView) first.findViewById(R.id.tv_info)).getText().toString());
        assertEquals(" (火热报名中)", ((TextView) first.findViewById(R.id.tv_end)).getText().toString());

        // The hot tab reorders March, with a different event in first place.
        click(events, R.id.tv_hot);
        waitFor(() -> ((TextView) march.getAdapter().getView(0, null, march).findViewById(R.id.tv_info)).getText().toString().equals("美国房产投资讲座"));

        // The past tab shows the October section, and its events are marked as ended.
        click(events, R.id.tv_past);
        waitFor(() -> events.findViewById(R.id.ly_m10).getVisibility() == View.VISIBLE);
        assertEquals("2017-10 有2场活动", text(events, R.id.tv_tit1));
        View ended = ((ListView) events.findViewById(R.id.list1)).getAdapter().getView(0, null, march);
        assertEquals(" (已结束)", ((TextView) ended.findViewById(R.id.tv_end)).getText().toString());
        // Clicking the ended event opens the web page activity with its title and the URL taken
        // from the first row of StandIn's activities table.
        ended.findViewById(R.id.all_layout).performClick();
        Intent page = shadowOf(events).getNextStartedActivity();
        assertEquals(MyWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("多伦多留学置业讲座", page.getStringExtra("title"));
        assertEquals(StandIn.rows("activities").get(0).get("url").getAsString(), page.getStringExtra("URL"));
    }
}
