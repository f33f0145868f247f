/*
 * Drives the broker list activity, which is opened from the old home page by brokers(), and reads
 * broker names straight from its ListView adapter through names(). The first test checks the
 * default order, then has the three filter menus reorder and narrow the list, and opens the one
 * remaining broker's store. The second checks that choosing a new state or country drops earlier
 * region choices. The third covers the store's paging, dial intent and house detail, where shown()
 * counts only the rows that hold data.
 */
package com.eldalin.buyer.home;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.eldalin.buyer.MainActivity;
import com.eldalin.buyer.R;
import com.eldalin.buyer.dataManage.UserDataDM;
import com.eldalin.buyer.ob.Broker;
import com.eldalin.buyer.ob.FilterData;
import com.eldalin.buyer.tabfragment.tab1.BrokerListAct;
import com.eldalin.buyer.tabfragment.tab1.BrokerStoreAct;
import com.eldalin.buyer.tabfragment.tab1.PremisesDetailAct;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The brokers list with its filters (from the old home page) and a broker's store.
 */
public class BrokerTest extends HomeTestBase {

    /**
     * The list loads after the activity starts, so this returns only once names() sees at least
     * one broker, letting callers read rows at once.
     */
    private static BrokerListAct brokers() throws Exception {
        MainActivity main = home(0);
        click(main, R.id.tab1_lay3);
        BrokerListAct list = next(main);
        waitFor(() -> names(list).size() > 0);
        return list;
    }

    private static List<String> names(BrokerListAct list) {
        List<String> out = new ArrayList<>();
        ListView rows = rows(list);
        // Positions 0 and count-1 are skipped because they are not Broker items; with six brokers
        // the adapter count is 8 and i runs from 1 to 6.
        for (int i = 1; i < rows.getAdapter().getCount() - 1; i++) out.add(((Broker) rows.getAdapter().getItem(i)).name);
        return out;
    }

    @Test
    public void brokersFilterSortAndShowTheirHouses() throws Exception {
        BrokerListAct list = brokers();
        assertEquals(Arrays.asList("张三海外置业", "太平洋开发集团", "海外房产网", "西雅图房产王五", "金门开发", "纽约地产集团"), names(list));
        // Position 1 is the first broker's row; its ll_addview container fills with that broker's
        // houses, which can arrive later, hence the wait for six children.
        View first = rows(list).getAdapter().getView(1, null, rows(list));
        LinearLayout houses = first.findViewById(R.id.ll_addview);
        waitFor(() -> houses.getChildCount() == 6);

        // The third menu only reorders: all six brokers stay, and option 0 gives yet another
        // order.
        filter(list, R.id.fore_btn_menu_lay3, 1, -1);
        waitFor(() -> names(list).get(0).equals("太平洋开发集团"));
        assertEquals(Arrays.asList("太平洋开发集团", "金门开发", "海外房产网", "纽约地产集团", "张三海外置业", "西雅图房产王五"), names(list));
        filter(list, R.id.fore_btn_menu_lay3, 0, -1);
        waitFor(() -> names(list).get(0).equals("海外房产网"));
        // The second menu narrows instead of sorting, leaving two brokers in the current order.
        filter(list, R.id.fore_btn_menu_lay2, 1, -1);
        waitFor(() -> names(list).size() == 2);
        assertEquals(Arrays.asList("太平洋开发集团", "金门开发"), names(list));
        // A second index of 2 picks an entry inside the first menu's choice; the same pick is used
        // in the next test.
        filter(list, R.id.fore_btn_menu_lay1, 1, 2);
        waitFor(() -> names(list).size() == 1);
        assertEquals("金门开发", names(list).get(0));

        tapRow(rows(list), 1);
        BrokerStoreAct store = next(list);
        assertEquals("金门开发", text(store, R.id.view_broker_store_name));
    }

    @Test
    public void anotherStateOrCountryDropsTheEarlierStateAndCity() throws Exception {
        BrokerListAct list = brokers();
        filter(list, R.id.fore_btn_menu_lay1, 1, 2);
        waitFor(() -> names(list).size() == 1);
        // Picking item 2 with no second index does not close the popup, so its root is clicked to
        // close it before the second menu opens.
        filter(list, R.id.fore_btn_menu_lay1, 2, -1).getContentView().findViewById(R.id.pop_two_list_view_root).performClick();
        filter(list, R.id.fore_btn_menu_lay2, 2, -1);
        waitFor(() -> names(list).size() == 2);
        assertEquals(Arrays.asList("海外房产网", "纽约地产集团"), names(list));

        // Changing country reloads the list and resets the first menu's title to its default
        // label, which shows the earlier state and city were dropped.
        chooseCountry(list, R.id.act_country_en);
        waitFor(() -> names(list).equals(Arrays.asList("伦敦地产")));
        assertEquals("区域", text(list, R.id.fore_btn_menu_title1));

        // The reopened first menu now lists the new country's states, read from its left list at
        // position 1.
        PopupWindow pop = filter(list, R.id.fore_btn_menu_lay1, 1, -1);
        ListView states = pop.getContentView().findViewById(R.id.pop_two_list_view_left_lv);
        assertEquals("英格兰", ((FilterData) states.getAdapter().getItem(1)).nameText);
        pop.dismiss();

        // A country with no brokers empties the list.
        chooseCountry(list, R.id.act_country_kr);
        waitFor(() -> names(list).isEmpty());
    }

    @Test
    public void storeListsTheBrokersHousesInPagesAndCalls() throws Exception {
        // The user's country is stored before the list loads, so the first row is a broker from
        // that country whose store has 11 houses.
        UserDataDM.setUserCountryId(app, 2);
        UserDataDM.setUserCountryName(app, "英国");
        BrokerListAct list = brokers();
        View row = rows(list).getAdapter().getView(1, null, rows(list));
        row.findViewById(R.id.tv_more).performClick();
        BrokerStoreAct store = next(list);
        ListView rows = rows(store);
        // The store shows its first page of 10 houses even though the count label says 11.
        waitFor(() -> rows.getAdapter() != null && shown(rows) == 10);
        assertEquals("伦敦地产", text(store, R.id.view_broker_store_name));
        assertEquals("11套", text(store, R.id.view_broker_store_count));

        // The first pull-up loads the 11th house; the second finds nothing more, and idle() lets
        // any pending work finish before the count is checked again.
        store.onPullUpToRefresh(null);
        waitFor(() -> shown(rows) == 11);
        store.onPullUpToRefresh(null);
        idle();
        assertEquals(11, shown(rows));

        // The call button starts a dial intent carrying the store's number and does not place a
        // call.
        click(store, R.id.view_broker_store_call_btn);
        Intent dial = shadowOf(store).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());

        tapRow(rows, 2);
        PremisesDetailAct detail = next(store);
        assertEquals("209", detail.getIntent().getStringExtra("idtag"));
    }

    /**
     * Unwraps the header adapter so that only the store's house rows are counted; the cast
     * requires the list's adapter to be a HeaderViewListAdapter.
     */
    private static int shown(ListView rows) {
        return ((HeaderViewListAdapter) rows.getAdapter()).getWrappedAdapter().getCount();
    }
}
