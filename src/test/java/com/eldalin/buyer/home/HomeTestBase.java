package com.eldalin.buyer.home;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.eldalin.buyer.AppTestBase;
import com.eldalin.buyer.MainActivity;
import com.eldalin.buyer.R;
import com.google.android.material.tabs.TabLayout;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as a user does and follows what it starts: MainActivity, a page of the home
 * tab, the next screen, clicks and list rows.
 */
abstract class HomeTestBase extends AppTestBase {

    /** MainActivity with the home tab's page (0 首页, 1 买房) selected. */
    static MainActivity home(int page) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.main_page_tabs)).getTabAt(page).select();
        idle();
        return main;
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    /** Builds the screen the activity started last, with the intent it was given. */
    static <T extends Activity> T next(Activity from) {
        return next(from, shadowOf(from).getNextStartedActivity());
    }

    /** Builds the screen an intent the activity started names. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity from, Intent intent) {
        try {
            return (T) Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Picks a country from the list's country button and hands the picker's result back; returns the picker. */
    static Activity chooseCountry(Activity list, int country) {
        click(list, R.id.search_tv_lay_loc_btn);
        Intent pick = shadowOf(list).getNextStartedActivity();
        Activity countries = next(list, pick);
        click(countries, country);
        shadowOf(list).receiveResult(pick, shadowOf(countries).getResultCode(), shadowOf(countries).getResultIntent());
        return countries;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The list of a screen's pull-to-refresh list view. */
    static ListView rows(Activity a) {
        return ((PullToRefreshListView) a.findViewById(R.id.listView)).getRefreshableView();
    }

    /** Opens a filter menu (fore_btn_menu_layN) and taps left row l of its popup, then right row r (-1: none). */
    static PopupWindow filter(Activity a, int menu, int l, int r) {
        click(a, menu);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tapRow(pop.getContentView().findViewById(R.id.pop_two_list_view_left_lv), l);
        if (r >= 0) {
            tapRow(pop.getContentView().findViewById(R.id.pop_two_list_view_right_lv), r);
        }
        return pop;
    }

    /** Taps row i of a list's adapter (header rows counted in i, as the list counts them). */
    static void tapRow(ListView list, int i) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.performItemClick(null, i, 0);
        idle();
    }
}
