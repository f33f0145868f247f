package com.eldalin.buyer;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;

import androidx.core.content.FileProvider;

import com.eldalin.buyer.dataManage.API;
import com.eldalin.buyer.dataManage.SettingDM;
import com.eldalin.buyer.dataManage.UserDataDM;
import com.eldalin.buyer.net.RequestCallback;
import com.eldalin.buyer.net.ResponseMod;
import com.eldalin.buyer.tool.StringTool;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;
import java.util.concurrent.Callable;

import standin.StandIn;

/**
 * Points the app at the stand-in servers (fresh seed state for every test), as its settings do,
 * and waits for replies that arrive on OkHttp's threads.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected Context app;

    @Before
    public void pointAtStandIn() throws Exception {
        app = RuntimeEnvironment.getApplication();
        String url = StandIn.start();
        SettingDM.setServiceUrl(app, url);
        SettingDM.setChatHost(app, StandIn.HOST);
        API.setServiceUrl(url);
        // FileProvider keeps the directories it read in a static cache; each test has its own.
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
    }

    @After
    public void idleLooper() {
        // ButterKnife's debounce re-enables clicks through a post that must run before the next test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Logs the seeded user in through the app's own UserDataDM, as LoginActy does.
     */
    protected void logIn() throws Exception {
        new UserDataDM(app).login(new RequestCallback() {
            public void onFail(ResponseMod r) {
            }

            public void onNetError(ResponseMod r) {
            }

            public void onSuccess(ResponseMod r) {
            }
        }, StandIn.SEEDED_PHONE, StandIn.SEEDED_PASSWORD);
        waitFor(() -> !StringTool.isBank(UserDataDM.getToken(app)) && !StringTool.isBank(UserDataDM.getUserPhone(app)));
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Waits until no HTTP call of the app is running (OkHttp names its thread after the call
     * meanwhile), so that the replies have reached the main looper, then idles it.
     */
    protected static void settle() throws Exception {
        waitFor(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getName().startsWith("OkHttp http")));
        idle();
    }

    /**
     * Idles the main looper until the condition holds, for at most 10 seconds.
     */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
        }
    }
}
