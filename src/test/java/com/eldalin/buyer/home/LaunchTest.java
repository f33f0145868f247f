/*
 * Checks what MainActivity shows and does when it starts: the notice dialog fragment with its
 * terms and privacy links and its stored agreement flag, the update dialog driven by the version
 * StandIn publishes, and the home tab's message entry that switches to the chat tab. The update
 * tests publish a version and a service address before building the activity, since the check runs
 * from its setup; the dialog comes later, and updateDialog waits for it.
 */
package com.eldalin.buyer.home;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.eldalin.buyer.MainActivity;
import com.eldalin.buyer.R;
import com.eldalin.buyer.dataManage.SettingDM;
import com.eldalin.buyer.myview.TwoBtnDia;
import com.eldalin.buyer.tabfragment.tab2.WeiLiaoFragment1;
import com.eldalin.buyer.tabfragment.tab51.AboutPrivacyAct;
import com.eldalin.buyer.tabfragment.tab51.AboutTermsofuseAct;
import com.eldalin.buyer.tool.SharedPreferencesUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.StandIn;

/**
 * What MainActivity does at start: the first-launch notice, the update check, and the home tab's
 * message entry.
 */
public class LaunchTest extends HomeTestBase {

    @Test
    public void noticeLinksOpenTheirPagesAndAgreeingIsStored() throws Exception {
        // A notice brought back by recreation (a rotation) still closes.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().recreate().get();
        // The notice is a dialog fragment under the tag "dialog"; after recreate it is looked up
        // again, since the fragment manager restores a new instance.
        DialogFragment notice = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("dialog");
        View root = notice.getView();

        root.findViewById(R.id.btv_terms).performClick();
        // Each link starts an activity, which next builds from the recorded intent so its title
        // and body can be read.
        AboutTermsofuseAct terms = next(main);
        assertEquals("使用条款", text(terms, R.id.toolbar_mid_title));
        assertEquals(main.getString(R.string.terms_of_use_text), text(terms, R.id.text_page_body));
        root.findViewById(R.id.btv_privacy).performClick();
        assertTrue(next(main) instanceof AboutPrivacyAct);

        root.findViewById(R.id.btn_close).performClick();
        idle();
        assertNull(main.getSupportFragmentManager().findFragmentByTag("dialog"));
        // Closing writes false under the first-launch key; true is the default read when nothing
        // is stored, so false shows the write happened.
        assertFalse(SharedPreferencesUtils.getInstance(app).getValueByKeyBoolean("IsFirstLaunch_1128_17", true));
    }

    @Test
    public void optionalUpdateIsOfferedAndDismissedAndTheServiceAddressIsStored() throws Exception {
        StandIn.publishVersion(5.4, "https://dl.estate-app.example/buyer-5.4.apk", 0);
        // An older service address is stored first so that the reply replacing it can be seen.
        SettingDM.setServiceUrl(app, "https://old.estate-app.example/buyer007/");
        Robolectric.buildActivity(MainActivity.class).setup();
        TwoBtnDia dia = updateDialog();
        assertEquals("发现新版本可更新", dia.tipsTx.getText().toString());
        assertEquals(View.VISIBLE, dia.leftBtn.getVisibility());
        // The left button declines: the dialog closes and no activity is started.
        dia.leftBtn.performClick();
        assertFalse(dia.isShowing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // The reply's service address replaces the old one even though the update was declined.
        assertEquals(StandIn.baseUrl(), SettingDM.getServiceUrl(app));
    }

    @Test
    public void forcedUpdateCannotBeCancelledAndOpensTheDownload() throws Exception {
        StandIn.publishVersion(6.0, "https://dl.estate-app.example/buyer-6.0.apk", 1);
        Robolectric.buildActivity(MainActivity.class).setup();
        TwoBtnDia dia = updateDialog();
        // Flag 1 makes the dialog not cancelable and hides the decline button, leaving the
        // download as the only way on.
        assertFalse(shadowOf(dia).isCancelable());
        assertEquals(View.GONE, dia.leftBtn.getVisibility());
        dia.rightBtn.performClick();
        // The right button opens the download address in a view intent started from the
        // application context, so the record is read there.
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("https://dl.estate-app.example/buyer-6.0.apk", download.getDataString());
    }

    private static TwoBtnDia updateDialog() throws Exception {
        // The dialog follows an asynchronous check, so the test polls until a TwoBtnDia is among
        // the shown dialogs; other dialogs such as the notice may be showing too.
        waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof TwoBtnDia));
        return (TwoBtnDia) ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof TwoBtnDia).findFirst().get();
    }

    @Test
    public void messageEntrySwitchesToTheChatTab() throws Exception {
        MainActivity main = home(0);
        click(main, R.id.main_page_msg);

        WeiLiaoFragment1 chat = (WeiLiaoFragment1) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof WeiLiaoFragment1).findFirst().get();
        assertTrue(chat.isVisible());
        // The chat tab's label takes the selected color once its page is shown.
        assertEquals(main.getResources().getColor(R.color.tabSelect), ((TextView) main.findViewById(R.id.tv_weiliao)).getCurrentTextColor());
        // The chat title is filled in after the chat page has loaded, so it is waited for.
        waitFor(() -> text(main, R.id.tv_title).startsWith("正在与"));
    }
}
