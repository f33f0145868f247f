/*
 * Tests the app's WebView screens without fetching pages. Each test builds a screen, reads the URL
 * its WebView last loaded, and calls the WebViewClient or WebChromeClient callbacks directly.
 * follow passes a URL to shouldOverrideUrlLoading, requires the client to claim it, and returns
 * the intent the host started, which a test may build into an activity. newsTab and homePage reach
 * fragment views through MainActivity's fragment managers. title reads a row from StandIn, and
 * shows searches a view tree for visible text, so waitFor can tell when a detail screen has filled
 * in.
 */
package com.eldalin.buyer.web;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.eldalin.buyer.AppTestBase;
import com.eldalin.buyer.MainActivity;
import com.eldalin.buyer.R;
import com.eldalin.buyer.tabfragment.tab1.MyFinicewebActivity;
import com.eldalin.buyer.tabfragment.tab1.MyWebViewActivity;
import com.eldalin.buyer.tabfragment.tab1.MyWebViewDaikuanActivity;
import com.eldalin.buyer.tabfragment.tab1.OldHouseDetailAct;
import com.eldalin.buyer.tabfragment.tab1.PremisesDetailAct;
import com.eldalin.buyer.tabfragment.tab2.WeiLiaoFragmentAct;
import com.eldalin.buyer.tabfragment.tab4.IntegenceFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import standin.StandIn;

/**
 * The news tab and the app's web pages: the page each screen loads, and what
 * the app does with a link the page opens (handed to the screen's WebViewClient as the WebView would).
 */
public class WebPagesTest extends AppTestBase {

    /** The news tab loads the news list; old:, new: and news: links open their screens. */
    @Test
    public void newsTabOpensHousePremisesAndArticleLinks() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View news = newsTab(main);
        assertEquals("房产资讯", ((TextView) news.findViewById(R.id.toolbar_mid_title)).getText().toString());
        WebView web = (WebView) news.findViewById(R.id.webView);
        assertEquals("https://www.estate-app.example/appmobile/newsList.html", shadowOf(web).getLastLoadedUrl());

        // An old: link opens OldHouseDetailAct; the built screen must come to show the title of
        // houses row 1001.
        Intent old = follow(main, web, "old:1001");
        assertEquals(OldHouseDetailAct.class.getName(), old.getComponent().getClassName());
        final Activity detail = Robolectric.buildActivity(OldHouseDetailAct.class, old).setup().get();
        final String name = title("houses", 1001);
        waitFor(() -> shows(detail.getWindow().getDecorView(), name));

        Intent premises = follow(main, web, "new:201");
        assertEquals(PremisesDetailAct.class.getName(), premises.getComponent().getClassName());
        // The number after new: is passed as a string in the idtag extra.
        assertEquals("201", premises.getStringExtra("idtag"));
        Intent article = follow(main, web, "news://www.example.com/a/7.html");
        assertEquals(WeiLiaoFragmentAct.class.getName(), article.getComponent().getClassName());
        // The news: scheme is replaced by https, the rest of the link is kept, and the result goes
        // to WeiLiaoFragmentAct in the WebAct extra.
        assertEquals("https://www.example.com/a/7.html", article.getStringExtra("WebAct"));
        // an ordinary link loads in the tab itself
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://www.estate-app.example/appmobile/newsDetail/5"));
    }

    /** The home page's rate tool; a finance link opens the finance page, indexchangehouse: a premises. */
    @Test
    public void rateToolOpensFinancePageAndPremises() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Home page index 1 holds the exchange-rate button.
        homePage(main, 1).findViewById(R.id.rl_ExchangeRate).performClick();
        idle();
        MyWebViewActivity rate = Robolectric.buildActivity(MyWebViewActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // A second idle lets work queued during setup run before the title and URL are read.
        idle();
        assertEquals("汇率工具", ((TextView) rate.findViewById(R.id.text_mid)).getText().toString());
        WebView web = (WebView) rate.findViewById(R.id.myWeb);
        assertEquals("https://m.house-portal.example/rate/rate.html", shadowOf(web).getLastLoadedUrl());

        // A finance link followed from the rate page opens MyFinicewebActivity, which loads that
        // same URL.
        Intent finance = follow(rate, web, "http://m.propertyapp.example/app/finance/1.html");
        MyFinicewebActivity page = Robolectric.buildActivity(MyFinicewebActivity.class, finance).setup().get();
        idle();
        assertEquals("海外金融", ((TextView) page.findViewById(R.id.text_mid)).getText().toString());
        assertEquals("http://m.propertyapp.example/app/finance/1.html", shadowOf((WebView) page.findViewById(R.id.myWeb)).getLastLoadedUrl());

        // The space after the colon is dropped: idtag must be "202".
        Intent premises = follow(rate, web, "indexchangehouse: 202");
        assertEquals(PremisesDetailAct.class.getName(), premises.getComponent().getClassName());
        assertEquals("202", premises.getStringExtra("idtag"));
    }

    /** The rent tab loads the tenement page; a phone link goes to the dialer. */
    @Test
    public void rentTabLoadsTenementPage() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        WebView web = (WebView) homePage(main, 2).findViewById(R.id.myWeb);
        assertEquals("https://m.listings.example/app/tenement.html", shadowOf(web).getLastLoadedUrl());
        // A tel: link starts ACTION_VIEW on the same URI, leaving the number to the dialer.
        Intent dial = follow(main, web, "tel:4000000000");
        assertEquals(Intent.ACTION_VIEW, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());
        // Other links return false, so the WebView loads them itself.
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://m.listings.example/app/r/3.html"));
    }

    /** The finance tab loads the overseas finance page; an indexchangehouse: link opens that premises. */
    @Test
    public void financeTabOpensPremisesFromItsLinks() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        WebView web = (WebView) homePage(main, 3).findViewById(R.id.myWeb);
        assertEquals("https://m.site.example/app/manage.html", shadowOf(web).getLastLoadedUrl());
        // Here the id follows indexchangehouse: with no space.
        Intent premises = follow(main, web, "indexchangehouse:203");
        assertEquals("203", premises.getStringExtra("idtag"));
        final Activity detail = Robolectric.buildActivity(PremisesDetailAct.class, premises).setup().get();
        final String name = title("premises", 203);
        waitFor(() -> shows(detail.getWindow().getDecorView(), name));
    }

    /** The news tab's loading view: shown until progress passes 70; a failed load offers a retry that reloads. */
    @Test
    public void newsTabLoadingViewAndRetry() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View news = newsTab(main);
        WebView web = (WebView) news.findViewById(R.id.webView);
        View loading = news.findViewById(R.id.loadingArea);
        assertEquals(View.VISIBLE, loading.getVisibility());
        // Progress 70 keeps the loading view and 71 hides it, so it hides only above 70.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 70);
        assertEquals(View.VISIBLE, loading.getVisibility());
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 71);
        assertEquals(View.GONE, loading.getVisibility());

        // -2 is WebViewClient.ERROR_HOST_LOOKUP, delivered through the four-argument callback for
        // the page last loaded.
        shadowOf(web).getWebViewClient().onReceivedError(web, -2, "net::ERR_NAME_NOT_RESOLVED", shadowOf(web).getLastLoadedUrl());
        assertTrue(shows(loading, app.getString(R.string.more_network)));
        // Loading about:blank first changes the last URL, so the check below shows the retry
        // button loaded the news list again.
        web.loadUrl("about:blank");
        loading.findViewById(R.id.loading_btn).performClick();
        idle();
        assertTrue(shows(loading, app.getString(R.string.more_loading)));
        assertEquals("https://www.estate-app.example/appmobile/newsList.html", shadowOf(web).getLastLoadedUrl());
    }

    /** The finance page keeps further finance links out, loads other pages, and drops its wait dialog at half progress. */
    @Test
    public void financePageFiltersFinanceLinks() throws Exception {
        Intent intent = new Intent(app, MyFinicewebActivity.class).putExtra("title", "海外金融")
                .putExtra("URL", "http://m.propertyapp.example/app/finance/1.html");
        MyFinicewebActivity page = Robolectric.buildActivity(MyFinicewebActivity.class, intent).setup().get();
        idle();
        WebView web = (WebView) page.findViewById(R.id.myWeb);
        // A wait dialog shows while the page loads, and progress 50 dismisses it.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 50);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Another finance link is claimed but starts nothing, so it goes nowhere.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://m.propertyapp.example/app/finance/2.html"));
        assertNull(shadowOf(page).getNextStartedActivity());
        // Links outside finance load in place.
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://www.example.com/fund.html"));
    }

    /** The loan page calls the page's sendUserId handler with the logged-in user's id once the page has loaded. */
    @Test
    public void loanPageSendsUserIdOnceLoaded() throws Exception {
        // Logging in first gives the page a user id to send.
        logIn();
        Intent intent = new Intent(app, MyWebViewDaikuanActivity.class).putExtra("title", "贷款")
                .putExtra("URL", "https://loan.example/apply.html");
        MyWebViewDaikuanActivity page = Robolectric.buildActivity(MyWebViewDaikuanActivity.class, intent).setup().get();
        idle();
        WebView web = (WebView) page.findViewById(R.id.webView);
        assertEquals("https://loan.example/apply.html", shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getWebViewClient().onPageFinished(web, "https://loan.example/apply.html");
        // After onPageFinished, the last loaded URL is a javascript: call into the bridge. It runs
        // handler sendUserId with callbackId native_1 and the logged-in id 1 as the string "1".
        assertEquals("javascript:WebViewJavascriptBridge._handle({\"callbackId\":\"native_1\",\"handler\":\"sendUserId\",\"data\":\"1\"});",
                shadowOf(web).getLastLoadedUrl());
        Intent dial = follow(page, web, "tel:4000000000");
        assertEquals("tel:4000000000", dial.getDataString());
    }

    /** Hands url to the page's WebViewClient as the WebView would; returns the screen it started. */
    private static Intent follow(Activity host, WebView web, String url) {
        // Fails at once if the client lets the WebView load the URL itself; idle then lets any
        // start the client queued happen.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url));
        idle();
        // Null if the client started no activity.
        return shadowOf(host).getNextStartedActivity();
    }

    /** Clicks the bottom bar's news tab and returns the news fragment's view. */
    private static View newsTab(MainActivity main) {
        main.findViewById(R.id.rl_inteligence).performClick();
        idle();
        // Returns the first IntegenceFragment the manager holds; the AssertionError below means
        // the click added none.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof IntegenceFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("news tab not shown");
    }

    /** Selects the home tab's page at index and returns that page's view. */
    private static View homePage(MainActivity main, int index) {
        // The home fragment is the one in the main container; selecting a tab moves its ViewPager.
        Fragment home = main.getSupportFragmentManager().findFragmentById(R.id.act_main_frame_container);
        ((TabLayout) home.getView().findViewById(R.id.main_page_tabs)).getTabAt(index).select();
        idle();
        // The tag "android:switcher:<pager id>:<index>" is the one FragmentPagerAdapter gives its
        // pages, so this finds only pages the adapter has already created.
        return home.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.main_page_pager + ":" + index).getView();
    }

    /** The title of the server's row id in table. */
    private static String title(String table, int id) {
        // Linear scan of the table; an id that is not there raises AssertionError naming table and
        // id.
        for (JsonObject row : StandIn.rows(table)) {
            if (row.get("id").getAsInt() == id) {
                return row.get("title").getAsString();
            }
        }
        throw new AssertionError(table + " " + id);
    }

    /** Whether a visible TextView in v shows text. */
    private static boolean shows(View v, String text) {
        // A view that is not VISIBLE stops the search of its whole subtree, so text under a hidden
        // parent never counts.
        if (v.getVisibility() != View.VISIBLE) {
            return false;
        }
        // Needs an exact match of the whole text; a substring does not count.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return true;
        }
        if (v instanceof ViewGroup) {
            // Depth-first over the children; the first match ends the search.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shows(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
