/*
 * Checks MainActivity's opening state. The home fragment must show with a five-page pager, and the
 * first-launch notice must stop showing once the IsFirstLaunch_1128_17 flag is false. Each of the
 * five bottom-bar tabs must show its own fragment. Each test builds a fresh activity and idles the
 * main looper, so that fragment transactions are committed before the asserts run.
 */
package com.eldalin.buyer;

import static org.junit.Assert.*;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.eldalin.buyer.tabfragment.MyDialogFragment;
import com.eldalin.buyer.tabfragment.tab1.MainPageFragment1;
import com.eldalin.buyer.tabfragment.tab2.WeiLiaoFragment1;
import com.eldalin.buyer.tabfragment.tab3.ZhiboFragment1;
import com.eldalin.buyer.tabfragment.tab4.IntegenceFragment;
import com.eldalin.buyer.tabfragment.tab51.MineFragment;
import com.eldalin.buyer.tool.SharedPreferencesUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The app's start: MainActivity on the home tab with its five home pages, the first-launch
 * notice, and the bottom bar.
 */
public class StartTest extends AppTestBase {

    /**
     * The first visible fragment that isn't the notice dialog, meaning the current tab's page, or
     * null when there is none.
     */
    private static Fragment shown(MainActivity act) {
        for (Fragment f : act.getSupportFragmentManager().getFragments()) {
            if (f.isVisible() && !(f instanceof MyDialogFragment)) {
                return f;
            }
        }
        return null;
    }

    @Test
    public void startsOnHomeWithItsFivePages() {
        MainActivity act = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        assertTrue(shown(act) instanceof MainPageFragment1);
        ViewPager pager = act.findViewById(R.id.main_page_pager);
        assertEquals(5, pager.getAdapter().getCount());
        // Index 4 is the fifth and last page of the pager.
        assertEquals("房东", pager.getAdapter().getPageTitle(4));
    }

    @Test
    public void noticeShowsOnlyUntilItIsAgreedTo() {
        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        // With fresh preferences the flag is unset, so the notice is expected under the tag
        // "dialog".
        assertNotNull(first.getSupportFragmentManager().findFragmentByTag("dialog"));

        // The second activity reads the same "appSetting" file, so with the flag false it must add
        // no dialog.
        SharedPreferencesUtils.getInstance(app).putKVP("IsFirstLaunch_1128_17", false);
        MainActivity second = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        assertNull(second.getSupportFragmentManager().findFragmentByTag("dialog"));
    }

    @Test
    public void eachBottomTabOpensItsPage() {
        MainActivity act = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        // Home comes last so that every click changes tabs, starting from home; the two arrays
        // pair up by index.
        int[] tabs = {R.id.rl_weiliao, R.id.rl_play, R.id.rl_inteligence, R.id.rl_mine, R.id.rl_home};
        Class<?>[] pages = {WeiLiaoFragment1.class, ZhiboFragment1.class, IntegenceFragment.class,
                MineFragment.class, MainPageFragment1.class};
        // Each click is followed by idle() so the fragment switch is committed before shown()
        // looks.
        for (int i = 0; i < tabs.length; i++) {
            act.findViewById(tabs[i]).performClick();
            idle();
            assertEquals(pages[i], shown(act).getClass());
        }
    }
}
