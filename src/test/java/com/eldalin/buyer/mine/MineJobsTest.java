/*
 * Runs each mine-tab feature end to end under Robolectric. A test starts MainActivity, clicks into
 * the mine tab and then one entry, starts whatever screen that click asked for, and checks screen
 * text, toasts, popups and the server tables read through StandIn. The helpers chain in one order:
 * tapInMine clicks, follow builds the next started intent's activity, and list, rows, at and texts
 * read the pull-to-refresh lists. waitFor and idle from AppTestBase let asynchronous replies land.
 * Tests behind the login gate call logIn first. Each started intent can be read once, because
 * reading removes it from the shadow's queue.
 */
package com.eldalin.buyer.mine;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.eldalin.buyer.AppTestBase;
import com.eldalin.buyer.MainActivity;
import com.eldalin.buyer.R;
import com.eldalin.buyer.dataManage.HourseDm;
import com.eldalin.buyer.myview.TwoBtnDia;
import com.eldalin.buyer.myview.hourse.RentHeadView;
import com.eldalin.buyer.net.FileCaChe;
import com.eldalin.buyer.net.RequestCallback;
import com.eldalin.buyer.net.ResponseMod;
import com.eldalin.buyer.tabfragment.tab51.MineFragment;
import com.eldalin.buyer.tabfragment.tab51.MoreActivity;
import com.eldalin.buyer.tabfragment.tab51.order.HouseOrderDetailAct;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import standin.StandIn;

/**
 * The mine tab's jobs, each run from MainActivity as a user reaches it, against the stand-in server.
 */
public class MineJobsTest extends AppTestBase {

    /** Starts MainActivity, opens the mine tab and taps one of its entries. */
    private Activity tapInMine(int entry) {
        // setup() takes the activity through create, start and resume, so its views exist before
        // the click.
        FragmentActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rl_mine).performClick();
        // Lets the tab switch settle before the fragment manager is searched for MineFragment.
        idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // If no MineFragment is attached, nothing is clicked, and a later follow fails with
            // "nothing started".
            if (f instanceof MineFragment) f.getView().findViewById(entry).performClick();
        }
        idle();
        return main;
    }

    /** As tapInMine, then starts the screen the entry opened. */
    private Activity fromMine(int entry) throws Exception {
        // Returns the newly started screen, not MainActivity.
        return follow(tapInMine(entry));
    }

    /** Starts the screen the given one asked for, with its intent. */
    @SuppressWarnings("unchecked")
    private static Activity follow(Activity from) throws Exception {
        // getNextStartedActivity removes the intent from the shadow's queue, so a second call
        // returns the following intent or null.
        Intent i = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", i);
        // The class comes from the intent's component name. Passing the intent along gives the new
        // screen the same extras the app set. The cast is unchecked because Class.forName returns
        // Class<?>.
        Activity a = Robolectric.buildActivity((Class<Activity>) Class.forName(i.getComponent().getClassName()), i).setup().get();
        idle();
        return a;
    }

    private static String started(Activity from) {
        Intent i = shadowOf(from).getNextStartedActivity();
        // toUri(0) renders the action, data and extras as one string, such as "...;S.idtag=203",
        // so tests can match with contains. A null result means nothing was started. Either way
        // the intent is consumed.
        return i == null ? null : i.toUri(0);
    }

    private static ListView list(Activity a) {
        // Every screen used here keeps its list under R.id.listView as a PullToRefreshListView.
        // The inner ListView is the one that carries the header and takes item clicks.
        return ((PullToRefreshListView) a.findViewById(R.id.listView)).getRefreshableView();
    }

    /** Rows in the list, without the pull-to-refresh header and footer. */
    private static int rows(ListView lv) {
        // The cast relies on the list having header or footer views. The wrapped adapter counts
        // only the app's rows: six favourites give 6, while lv.getCount() would also include the
        // header.
        return ((HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter().getCount();
    }

    /** The view the list shows at a list position (0 is the pull-to-refresh header). */
    private static View at(ListView lv, int position) {
        // Builds a fresh row view from the adapter instead of reading laid-out children, so any
        // position can be read without scrolling. Positions 1 to rows() are the app's rows. Later
        // positions reach footers, as the order detail's foot at 5 after 3 rows shows.
        return lv.getAdapter().getView(position, null, lv);
    }

    /** The texts shown (visible) under a view, one per line. */
    private static String texts(View v) {
        // A view that is not VISIBLE hides its whole subtree, so text in hidden panels never
        // reaches an assertion.
        if (v.getVisibility() != View.VISIBLE) return "";
        StringBuilder b = new StringBuilder();
        // Buttons and EditTexts are TextViews too, so their text is included. Every text ends in a
        // newline, which the exact matches such as "...10:00:00\n" depend on.
        if (v instanceof TextView) b.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) {
            // Depth-first in child order, so the output follows layout order, not screen position.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return b.toString();
    }

    private static String screen(Activity a) {
        // Starting from the decor view takes in the toolbar, so the back button's text comes
        // before the title.
        return texts(a.getWindow().getDecorView());
    }

    private static View popup() {
        // Returns the most recent popup shown anywhere in the application. If none has been shown,
        // getContentView fails on null.
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return p.getContentView();
    }

    /** Types into the field as a keyboard would: the field's key listener filters what it takes. */
    private static void type(Activity a, int id, String text) {
        EditText e = a.findViewById(id);
        // Editing the field's Editable, rather than calling setText, runs its input filters and
        // watchers the way typing would. The withdrawal test relies on this: "2000." is kept as
        // "2000".
        e.getText().replace(0, e.length(), text);
    }

    private static String toast() {
        // Null until a toast has been shown. waitFor calls put the expected string first, so a
        // null here just keeps polling.
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Counts seeded orders for one consumer straight from the server table. A state of 0 matches
     * every masterState.
     */
    private static int ordersOf(int user, int state) {
        int n = 0;
        for (JsonObject o : StandIn.rows("orders")) {
            if (o.get("consumerId").getAsInt() == user && (state == 0 || o.get("masterState").getAsInt() == state)) n++;
        }
        return n;
    }

    /** Counts the replies of the calls the detail screens make. */
    static class Replies implements RequestCallback {
        /**
         * The counter is read from the polling lambdas while replies come in through the
         * callbacks.
         */
        final AtomicInteger n = new AtomicInteger();

        public void onSuccess(ResponseMod r) {
            n.incrementAndGet();
        }

        public void onFail(ResponseMod r) {
            n.incrementAndGet();
        }

        public void onNetError(ResponseMod r) {
            n.incrementAndGet();
        }
    }

    // ------------------------------------------------------------------------------ jobs

    @Test
    public void favouritesListEachKindAndOpenTheirDetail() throws Exception {
        // The favourites entry is behind the login gate, as the gate test below shows.
        logIn();
        Activity a = fromMine(R.id.activity_mine_collectLay);
        ListView lv = list(a);
        waitFor(() -> rows(lv) == 6);
        assertEquals(6, StandIn.rows("favourites").size() - 1); // the seventh is a shop
        // List positions count the pull-to-refresh header as 0, so 1, 3 and 6 are the first, third
        // and sixth favourites.
        assertTrue(texts(at(lv, 1)).contains("纽约曼哈顿豪华公寓") && texts(at(lv, 1)).contains("二手房"));
        assertTrue(texts(at(lv, 3)).contains("曼哈顿河景公寓") && texts(at(lv, 3)).contains("新盘"));
        assertTrue(texts(at(lv, 6)).contains("A户型 一室一厅") && texts(at(lv, 6)).contains("新房"));

        // A null view is enough for performItemClick. Each started intent is checked, and so
        // consumed, before the next click.
        lv.performItemClick(null, 1, 0);
        // The price extra is URI-encoded in toUri form: %2C stands for a comma.
        assertTrue(started(a).contains("OldHouseDetailAct;S.doltag=2%2C500%2C000;S.isduli=false;S.idtag=1008"));
        lv.performItemClick(null, 3, 0);
        assertTrue(started(a).contains("PremisesDetailAct;S.idtag=203"));
        lv.performItemClick(null, 5, 0);
        assertTrue(started(a).contains("HouseDetailAct;S.idtag=306"));
    }

    @Test
    public void historyPagesAndClearsOnTheServer() throws Exception {
        logIn();
        // five more houses viewed, through the call the detail screen makes: 11 in all
        Replies r = new Replies();
        HourseDm dm = new HourseDm(app);
        // Each view is recorded on the server through the same call the house detail screen makes.
        // The loop waits for each reply before the next request, so the counter reaches 1, 2 … 5
        // in turn.
        for (int id = 1001; id <= 1005; id++) {
            // A fresh local per pass, because the lambda below can only capture an effectively
            // final value and id changes.
            int seen = id - 1000;
            dm.refreshHouseMainData("" + id, false, r);
            waitFor(() -> r.n.get() == seen);
        }
        Activity a = fromMine(R.id.activity_mine_historyLay);
        ListView lv = list(a);
        // The first page holds 10 of the 11 history rows. The eleventh needs a pull up.
        waitFor(() -> rows(lv) == 10);
        assertTrue(texts(at(lv, 1)).contains("纽约学区公寓"));
        ((PullToRefreshBase.OnRefreshListener2) a).onPullUpToRefresh((PullToRefreshListView) a.findViewById(R.id.listView));
        waitFor(() -> rows(lv) == 11);
        assertTrue(texts(at(lv, 11)).contains("布法罗独栋别墅"));

        // Clearing must empty the server table as well as the list. An empty list shows the
        // loading_text view's empty message.
        a.findViewById(R.id.history_clean).performClick();
        waitFor(() -> "清理成功".equals(toast()));
        assertEquals(0, rows(lv));
        assertEquals("暂无数据", ((TextView) a.findViewById(R.id.loading_text)).getText().toString());
        assertTrue(StandIn.rows("history").isEmpty());
    }

    @Test
    public void ordersByStage() throws Exception {
        logIn();
        // entries, titles and states are parallel arrays indexed by k: the entry clicked, the
        // title its screen must show, and the masterState its rows are expected to have.
        int[] entries = {R.id.activity_mine_all_order, R.id.activity_mine_order_step1, R.id.activity_mine_order_step2,
                R.id.activity_mine_order_step3, R.id.activity_mine_order_step4, R.id.activity_mine_order_step5,
                R.id.activity_mine_order_step6};
        String[] titles = {"全部订单", "待支付意向金", "待合同签订", "待支付房款", "贷款进度", "过户进度", "查看房契"};
        int[] states = {0, 1010, 1020, 1030, 1050, 3010, 3020};
        for (int k = 0; k < entries.length; k++) {
            Activity a = fromMine(entries[k]);
            ListView lv = list(a);
            // The expected count comes from the seeded data rather than a literal. A new final n
            // each pass lets the lambda capture it.
            int n = ordersOf(1, states[k]);
            waitFor(() -> rows(lv) == n);
            // The screen text starts with the toolbar's back button, then the title.
            assertTrue(screen(a).startsWith("返回\n" + titles[k]));
        }
        // Pins the seed so the per-stage counts above are not all trivially zero.
        assertEquals(16, ordersOf(1, 0));
    }

    @Test
    public void orderDetailShowsProgressBuyerAndCompany() throws Exception {
        logIn();
        Activity a = fromMine(R.id.activity_mine_order_step5);
        ListView lv = list(a);
        // This stage lists two orders. Item 1 is the first of them.
        waitFor(() -> rows(lv) == 2);
        lv.performItemClick(null, 1, 0);
        Activity d = follow(a);
        ListView dl = list(d);
        waitFor(() -> rows(dl) == 3);
        // An exact match, trailing newline included: one progress entry renders as exactly two
        // TextViews.
        assertEquals("已支付意向金\n2017-08-02 10:00:00\n", texts(at(dl, 1)));
        // The detail's footer sits at position 5, after the three progress rows and the footer
        // rows in between.
        View foot = at(dl, 5);
        String shown = texts(foot);
        assertTrue(shown, shown.contains("订单编号: WGF201708010\n创建时间: 2017-08-01 10:00:00\n姓名: 张三\n手机: 13800000000\n开发商: 太平洋开发"));
        assertTrue(shown.contains("待过户") && shown.contains("尔湾湖畔公寓 B户型 两室两厅"));

        foot.findViewById(R.id.view_order_detail_foot_call).performClick();
        // The call button dials without placing the call: the intent is ACTION_DIAL with a tel:
        // URI.
        assertEquals("tel:4000000000#Intent;action=android.intent.action.DIAL;end", started(d));
        foot.findViewById(R.id.view_order_detail_foot_house_lay).performClick();
        assertTrue(started(d).contains("HouseDetailAct;S.idtag=302"));
    }

    @Test
    public void transferProgressOfAnOrderInTransfer() throws Exception {
        logIn();
        Activity a = fromMine(R.id.activity_mine_order_step5);
        ListView lv = list(a);
        waitFor(() -> rows(lv) == 2);
        View row = at(lv, 1);
        assertTrue(texts(row).contains("查看过户进度"));
        // The row's own button, not an item click, opens transfer progress.
        row.findViewById(R.id.cell_house_order_look_sure_btn).performClick();
        Activity t = follow(a);
        ListView tl = list(t);
        waitFor(() -> rows(tl) == 2);
        // Only the start of the countdown text is checked, since the rest changes with the current
        // time.
        assertTrue(screen(t).contains("过户状态\n") && texts(at(tl, 1)).contains("订单编号:WGF201708010\n待过户\n还剩"));
        assertEquals("产权调查完成\n2017-09-05 10:00:00\n", texts(at(tl, 2)));
        assertEquals("过户文件已提交\n2017-09-12 10:00:00\n", texts(at(tl, 3)));
    }

    @Test
    public void confirmingTheDeedFinishesTheOrder() throws Exception {
        logIn();
        Activity a = fromMine(R.id.activity_mine_order_step6);
        ListView lv = list(a);
        waitFor(() -> rows(lv) == 2);
        View row = at(lv, 1);
        assertTrue(texts(row).contains("WGF201708013") && texts(row).contains("确认房契"));
        // The confirm button opens a popup, not a dialog, so it is read through popup().
        row.findViewById(R.id.cell_house_order_look_sure_btn).performClick();
        idle();
        assertTrue(texts(popup()).contains("您要确认签收房契吗?"));
        popup().findViewById(R.id.check_deed_view_sheet_left_btn).performClick();
        waitFor(() -> "确认成功!".equals(toast()));

        assertTrue(texts(at(lv, 1)).contains("交易完成\n查看房契\n已签收房契"));
        assertTrue(texts(at(lv, 1)).contains("交易成功"));
        // Row index 12 is the thirteenth seeded order, WGF201708013, the one confirmed here. The
        // server must store masterState 9000 for it.
        assertEquals(9000, StandIn.rows("orders").get(12).get("masterState").getAsInt());
        // A freshly opened stage list no longer holds the confirmed order, so one row remains.
        Activity again = fromMine(R.id.activity_mine_order_step6);
        waitFor(() -> rows(list(again)) == 1);
        assertTrue(texts(at(list(again), 1)).contains("WGF201708014"));
    }

    @Test
    public void deedLookedUpOnItsSiteOrItsLinkCopied() throws Exception {
        logIn();
        Activity a = fromMine(R.id.activity_mine_order_step6);
        ListView lv = list(a);
        waitFor(() -> rows(lv) == 2);
        View row = at(lv, 1);
        row.findViewById(R.id.cell_house_order_look_FQI_btn).performClick();
        idle();
        String link = "https://www.estate-app.example/deed/13.html";
        assertTrue(texts(popup()).contains("您可以通过以下官方网站查询您的房契\n" + link));
        // The left button opens the link in an in-app web screen, with the URL passed as the
        // "WebAct" extra.
        popup().findViewById(R.id.check_deed_view_sheet_left_btn).performClick();
        Intent web = shadowOf(a).getNextStartedActivity();
        assertEquals(link, web.getStringExtra("WebAct"));
        assertTrue(web.getComponent().getClassName().endsWith("WeiLiaoFragmentAct"));

        // The popup is opened again for the copy path. The right button copies the link to the
        // system clipboard and confirms with a toast.
        row.findViewById(R.id.cell_house_order_look_FQI_btn).performClick();
        idle();
        popup().findViewById(R.id.check_deed_view_sheet_right_btn).performClick();
        ClipboardManager cm = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(link, cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功!", toast());
    }

    @Test
    public void myRentTotalIncomeAndWithdrawals() throws Exception {
        logIn();
        Activity a = fromMine(R.id.activity_mine_rentLay);
        RentHeadView head = a.findViewById(R.id.act_rent_rent_head);
        // Waits until both the rows and the header amount are filled, since either may arrive
        // last.
        waitFor(() -> rows(list(a)) == 3 && head.dolTx.getText().length() > 0);
        assertEquals(7400, StandIn.balance(1), 0);
        // The balance of 7400 is shown with a thousands separator.
        assertEquals("7,400", head.dolTx.getText().toString());
        assertEquals("西雅图独栋别墅 2018年3月租金\n2018-03-08\n+3,500\n", texts(at(list(a), 1)));

        // The header's second button switches the list to withdrawals, newest first.
        head.btn2.performClick();
        idle();
        waitFor(() -> rows(list(a)) == 2);
        assertTrue(texts(at(list(a), 1)).contains("2018-03-12\n星期一 09:00:00\n-500\n驳回"));
        assertTrue(texts(at(list(a), 2)).contains("-1,000\n已打款"));
    }

    @Test
    public void rentMonthDetailItsFeesAndReceipt() throws Exception {
        logIn();
        Activity a = fromMine(R.id.activity_mine_rentLay);
        waitFor(() -> rows(list(a)) == 3);
        // Item position 2 is the second rent row.
        list(a).performItemClick(null, 2, 0); // 西雅图学区三室 2018年3月
        Activity d = follow(a);
        ListView dl = list(d);
        waitFor(() -> rows(dl) == 2);
        assertTrue(texts(at(dl, 1)).startsWith("租金\n2018-03-05\n+2,800\n"));
        assertTrue(texts(at(dl, 2)).startsWith("杂费\n2018-03-09\n-400\n"));

        // The second detail row, the fees entry, opens the breakdown of its fees.
        dl.performItemClick(null, 2, 0);
        Activity fees = follow(d);
        assertTrue(screen(fees).contains("物业费\n-200\n维修费\n-200\n"));
        fees.findViewById(R.id.act_other_rent_lay3).performClick(); // no such fee: opens nothing
        assertNull(started(fees));
        fees.findViewById(R.id.act_other_rent_lay2).performClick();
        Activity cost = follow(fees);
        assertTrue(screen(cost).contains("维修费\n您好,\n本次产生的维修费用情况如下:\n更换热水器\n"));
        assertEquals("维修发票\n", texts(at(list(cost), 1)));
    }

    @Test
    public void withdrawRentToABankAccount() throws Exception {
        Activity w = withdrawForm();
        // The missing bank address is refused on the screen before any request is made, so the
        // toast is read at once.
        type(w, R.id.act_withdraw_money, "2000.");
        w.findViewById(R.id.act_withdraw_sure_btn).performClick();
        assertEquals("银行地址不能为空", toast());
        assertEquals("2000", ((TextView) w.findViewById(R.id.act_withdraw_money)).getText().toString());

        type(w, R.id.act_withdraw_bank_address, "上海市浦东新区分行");
        w.findViewById(R.id.act_withdraw_sure_btn).performClick();
        waitFor(() -> "申请已经提交，请耐心等待".equals(toast()));
        // Index 2 is the third row: the seed holds two withdrawals, as the refusal test checks.
        // The balance drops by the amount: 7400 − 2000 = 5400.
        JsonObject row = StandIn.rows("withdrawals").get(2);
        assertEquals("上海市浦东新区分行", row.get("area").getAsString());
        assertEquals("BKCHCNBJ", row.get("bankId").getAsString());
        assertEquals(2000, row.get("amount").getAsInt());
        assertEquals(5400, StandIn.balance(1), 0);
    }

    @Test
    public void messageCentreAndPushSwitchAsTheCodeHasThem() throws Exception {
        // No logIn here: the message centre opens while logged out, and none of its three rows
        // starts a screen.
        Activity msg = fromMine(R.id.img_right);
        assertTrue(screen(msg).contains("消息\n"));
        for (int id : new int[]{R.id.act_msg_system_lay, R.id.act_msg_premises_lay, R.id.act_msg_deal_lay}) {
            msg.findViewById(id).performClick();
            assertNull(started(msg));
        }
        Activity more = fromMine(R.id.ll_more);
        // The switch is toggled and the row clicked. Neither starts any screen.
        more.findViewById(R.id.activity_mine_push_switch).performClick();
        idle();
        more.findViewById(R.id.activity_mine_push).performClick();
        idle();
        assertNull(started(more));
    }

    /** In a locale that writes decimals with a comma; leaving the screen while it clears ends quietly. */
    @Test
    @Config(qualifiers = "de-rDE")
    public void clearTheCache() throws Exception {
        // Writes 512 × 1024 = 524288 zero bytes into the image cache, which the screen must report
        // as 524288 / 1048576 = 0.5 M. Under the de-DE qualifier the label must still read "0.5M"
        // with a dot.
        try (FileOutputStream out = new FileOutputStream(new File(FileCaChe.getImgCacheDir(), "cached.jpg"))) {
            out.write(new byte[512 * 1024]);
        }
        // The controller is kept so the screen can be recreated in the middle of a clear.
        ActivityController<MoreActivity> screen = Robolectric.buildActivity(MoreActivity.class,
                shadowOf(tapInMine(R.id.ll_more)).getNextStartedActivity()).setup();
        Activity more = screen.get();
        TextView size = more.findViewById(R.id.activity_more_cache_size);
        assertEquals("0.5M", size.getText().toString());

        more.findViewById(R.id.activity_more_rest_cache).performClick();
        idle();
        ((TwoBtnDia) ShadowDialog.getLatestDialog()).rightBtn.performClick();
        waitFor(() -> "清理完成！".equals(toast()));
        assertEquals("0.0M", size.getText().toString());
        // The files themselves must be gone, not just the label reset.
        assertEquals(0, new File(FileCaChe.getImgCacheDir()).list().length);

        // Exceptions on other threads go to the default handler. Collecting them here catches a
        // clear that finishes after its screen was destroyed.
        List<Throwable> crashes = new ArrayList<>();
        Thread.UncaughtExceptionHandler given = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> crashes.add(e));
        try {
            more.findViewById(R.id.activity_more_rest_cache).performClick();
            idle();
            ((TwoBtnDia) ShadowDialog.getLatestDialog()).rightBtn.performClick();
            // recreate destroys the screen while the second clear may still be running.
            screen.recreate();
            // Real time for the clear to finish off the main thread, then idle to run whatever it
            // posted back.
            Thread.sleep(1500);
            idle();
        } finally {
            // Restored in finally so later tests keep the original handler.
            Thread.setDefaultUncaughtExceptionHandler(given);
        }
        // Comparing with an empty list makes a failure print the collected throwables.
        assertEquals(new ArrayList<>(), crashes);
    }

    @Test
    public void serviceAboutTermsAndPrivacyPages() throws Exception {
        Activity more = fromMine(R.id.ll_more);
        // Each of the four rows opens a text page. follow consumes its intent before the next
        // click.
        int[] rows = {R.id.activity_more_service, R.id.activity_mine_about_us, R.id.activity_mine_about_termsofuse,
                R.id.activity_mine_about_privacy};
        for (int id : rows) {
            more.findViewById(id).performClick();
            idle();
            Activity page = follow(more);
            TextView title = page.findViewById(R.id.toolbar_mid_title), body = page.findViewById(R.id.text_page_body);
            // A body longer than 20 characters shows that real text was loaded, not just an empty
            // layout.
            assertTrue(title.getText().length() > 0 && body.getText().length() > 20);
        }
    }

    @Test
    public void feedbackNeedsLoginAndIsStored() throws Exception {
        Activity more = fromMine(R.id.ll_more);
        more.findViewById(R.id.activity_more_suggest).performClick();
        idle();
        Activity s = follow(more);
        // While logged out, submitting sends the user to login instead of posting.
        s.findViewById(R.id.act_suggest_sureBtn).performClick();
        assertTrue(started(s).contains("LoginActy"));

        // A new suggestion screen is needed after logIn, since the name and phone fields are
        // filled in from the logged-in user when it opens.
        logIn();
        more.findViewById(R.id.activity_more_suggest).performClick();
        idle();
        s = follow(more);
        assertEquals("张先生", ((EditText) s.findViewById(R.id.act_suggest_nameTx)).getText().toString());
        assertEquals(StandIn.SEEDED_PHONE, ((EditText) s.findViewById(R.id.act_suggest_PhoneTx)).getText().toString());
        s.findViewById(R.id.act_suggest_sureBtn).performClick();
        // An empty suggestion is refused on the screen with no request, so the toast is read
        // without waiting.
        assertEquals("请留下您的建议", toast());
        type(s, R.id.act_suggest_sugeestEt, "希望增加更多学区房");
        s.findViewById(R.id.act_suggest_sureBtn).performClick();
        waitFor(() -> "提交成功,谢谢您的宝贵建议!".equals(toast()));
        JsonObject f = StandIn.rows("feedback").get(0);
        assertEquals("希望增加更多学区房", f.get("feedbackContent").getAsString());
        // consumerId is stored as a string.
        assertEquals("1", f.get("consumerId").getAsString());
    }

    @Test
    public void rateTheAppHandsOnTheMarketIntent() throws Exception {
        Activity more = fromMine(R.id.ll_more);
        more.findViewById(R.id.ll_evaluate).performClick();
        idle();
        Intent market = shadowOf(more).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        // The market URI names the app's own package, so a store app can open its page.
        assertEquals("market://details?id=com.eldalin.buyer", market.getDataString());
    }

    @Test
    public void calculatorFromMine() throws Exception {
        Activity c = fromMine(R.id.activity_mine_calculatorLay);
        // An empty total price is refused before any calculation.
        type(c, R.id.act_calculating_priceCountEt, "");
        c.findViewById(R.id.act_calculating_sureBtn).performClick();
        assertEquals("房屋总价不能为空", toast());
        type(c, R.id.act_calculating_priceCountEt, "1000000");
        type(c, R.id.act_calculating_rate1Tx, "30");
        type(c, R.id.act_calculating_yearTx, "30");
        type(c, R.id.act_calculating_rate2Tx, "4.9");
        // Price 1,000,000 with 30% down gives 300000.00 down and 700000.00 borrowed. Over 30 years
        // at 4.9%, r = 0.049/12 ≈ 0.0040833 and n = 360, so 700000·r·(1+r)^n/((1+r)^n−1) ≈
        // 3715.09.
        c.findViewById(R.id.act_calculating_sureBtn).performClick();
        assertEquals("300000.00", ((TextView) c.findViewById(R.id.act_calculating_firstPriceTx)).getText().toString());
        assertEquals("700000.00", ((TextView) c.findViewById(R.id.act_calculating_borrowPrice_Tx)).getText().toString());
        assertEquals(3715.09, Double.parseDouble(((TextView) c.findViewById(R.id.act_calculating_monthPricee_Tx)).getText().toString()), 0.05);
    }

    // ------------------------------------------------------------------------------ rules and error paths

    @Test
    public void entriesBehindTheLoginGateOpenLoginWhenLoggedOut() throws Exception {
        int[] gated = {R.id.activity_mine_collectLay, R.id.activity_mine_historyLay, R.id.activity_mine_rentLay,
                R.id.activity_mine_all_order, R.id.activity_mine_order_step6, R.id.ll_setting};
        // tapInMine builds a fresh MainActivity for each entry, and nobody is logged in, so each
        // must start LoginActy.
        for (int id : gated) {
            assertTrue(started(tapInMine(id)).contains("LoginActy"));
        }
    }

    @Test
    public void favouritesRemovedElsewhereLeaveTheListEmptyOnRefresh() throws Exception {
        logIn();
        Activity a = fromMine(R.id.activity_mine_collectLay);
        ListView lv = list(a);
        waitFor(() -> rows(lv) == 6);
        // each removed on its detail screen, through the calls those screens make
        Replies r = new Replies();
        HourseDm dm = new HourseDm(a);
        dm.collectOldHouse(false, "1001", r);
        dm.collectOldHouse(false, "1008", r);
        dm.collectPremises(false, "201", r);
        dm.collectPremises(false, "203", r);
        dm.collectHouse(false, "301", r);
        dm.collectHouse(false, "306", r);
        waitFor(() -> r.n.get() == 6);

        ((PullToRefreshBase.OnRefreshListener2) a).onPullDownToRefresh((PullToRefreshListView) a.findViewById(R.id.listView));
        waitFor(() -> rows(lv) == 0);
        assertTrue(screen(a).contains("暂无数据"));
    }

    @Test
    public void anOrderDetailSeenBeforeTheConfirmationShowsItAfter() throws Exception {
        logIn();
        Activity a = fromMine(R.id.activity_mine_order_step6);
        ListView lv = list(a);
        waitFor(() -> rows(lv) == 2);
        lv.performItemClick(null, 1, 0);
        // The intent is kept so the same detail screen can be built again after the confirmation.
        Intent detail = shadowOf(a).getNextStartedActivity();
        Activity before = Robolectric.buildActivity(HouseOrderDetailAct.class, detail).setup().get();
        waitFor(() -> rows(list(before)) == 2);

        at(lv, 1).findViewById(R.id.cell_house_order_look_sure_btn).performClick();
        idle();
        popup().findViewById(R.id.check_deed_view_sheet_left_btn).performClick();
        waitFor(() -> "确认成功!".equals(toast()));

        // A new instance, built from the same intent, must load the confirmation as a third
        // progress row.
        Activity after = Robolectric.buildActivity(HouseOrderDetailAct.class, detail).setup().get();
        waitFor(() -> rows(list(after)) == 3);
        assertTrue(texts(at(list(after), 3)).startsWith("已确认房契，交易成功\n"));
        assertTrue(texts(at(list(after), 5)).contains("交易成功"));
    }

    @Test
    public void aDeedConfirmedElsewhereIsRefusedAndTheRowStays() throws Exception {
        logIn();
        // Two list screens hold the same two rows. The second confirms the deed first.
        Activity first = fromMine(R.id.activity_mine_order_step6);
        waitFor(() -> rows(list(first)) == 2);
        Activity second = fromMine(R.id.activity_mine_order_step6);
        waitFor(() -> rows(list(second)) == 2);
        at(list(second), 1).findViewById(R.id.cell_house_order_look_sure_btn).performClick();
        idle();
        popup().findViewById(R.id.check_deed_view_sheet_left_btn).performClick();
        waitFor(() -> "确认成功!".equals(toast()));

        // The first screen still shows the stale row. Its confirmation must be refused, and the
        // row must keep its unconfirmed state.
        at(list(first), 1).findViewById(R.id.cell_house_order_look_sure_btn).performClick();
        idle();
        popup().findViewById(R.id.check_deed_view_sheet_left_btn).performClick();
        waitFor(() -> "网络出错:40001".equals(toast()));
        assertTrue(texts(at(list(first), 1)).contains("未确认房契\n查看房契\n确认房契"));
        // Exactly one confirmation log entry shows the refused attempt stored nothing.
        assertEquals(1, StandIn.rows("orderLogs").stream().filter(l -> l.get("description").getAsString().startsWith("确认房契")).count());
    }

    /** The withdrawal form from the rent screen, filled but for the bank address and the amount. */
    private Activity withdrawForm() throws Exception {
        // Withdrawal sits behind the login gate, under the rent screen.
        logIn();
        Activity rent = fromMine(R.id.activity_mine_rentLay);
        rent.findViewById(R.id.rent_withdraw).performClick();
        Activity w = follow(rent);
        type(w, R.id.act_withdraw_user, "张三");
        type(w, R.id.act_withdraw_bank_name, "中国银行");
        type(w, R.id.act_withdraw_bank_code, "BKCHCNBJ");
        type(w, R.id.act_withdraw_user_code, "6216600000000001");
        return w;
    }

    @Test
    public void withdrawalsOverTheLimitOrTheBalanceAreRefused() throws Exception {
        Activity w = withdrawForm();
        type(w, R.id.act_withdraw_bank_address, "上海分行");
        // An amount over the limit is refused on the screen, so the toast is read without waiting.
        type(w, R.id.act_withdraw_money, "50001");
        w.findViewById(R.id.act_withdraw_sure_btn).performClick();
        assertEquals("本次提现额度不能大于5万", toast());

        // An amount one over the balance passes the screen's checks, so the server refuses it.
        type(w, R.id.act_withdraw_money, "7401"); // balance 7400
        w.findViewById(R.id.act_withdraw_sure_btn).performClick();
        waitFor(() -> "网络出错:40001".equals(toast()));
        // No row is added beyond the two seeded, and the balance is untouched.
        assertEquals(2, StandIn.rows("withdrawals").size());
        assertEquals(7400, StandIn.balance(1), 0);
    }
}
