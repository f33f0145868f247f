/*
 * Runs the app end to end without a device. main runs the nested App class through JUnit so that
 * Robolectric can host it, and it exits with 0 or 1 by the result. App.run starts StandIn, stores
 * its URL and chat host in the app's settings, runs the application's onCreate again and launches
 * MainActivity. It then drains the main looper for about three seconds so that network replies
 * land. Last, it draws the decor view into a PNG and prints every visible non-empty TextView,
 * walking the view tree depth-first.
 */
package com.eldalin.buyer.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eldalin.buyer.MainActivity;
import com.eldalin.buyer.dataManage.SettingDM;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import standin.StandIn;

/**
 * The start: the stand-in servers on 127.0.0.1, the app's settings pointed at them, then MyApp and
 * MainActivity under Robolectric (the host here). Writes target/start/screen.png and prints the
 * texts on the screen.
 */
public class Start {

    public static void main(String[] args) {
        // Set before any Robolectric class runs, so the runner instruments the Android jars itself
        // instead of using preinstrumented ones.
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result = JUnitCore.runClasses(App.class);
        // Failures are only printed here; the exit code is what a calling script sees.
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * NATIVE graphics make draw() paint real pixels into the screenshot bitmap.
     */
    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class App {

        @Test
        public void run() throws Exception {
            String url = StandIn.start();
            // The settings have to point at StandIn before MyApp's onCreate runs again below,
            // because that is when it reads them.
            SettingDM.setServiceUrl(RuntimeEnvironment.getApplication(), url);
            SettingDM.setChatHost(RuntimeEnvironment.getApplication(), StandIn.HOST);
            System.out.println("stand-in server: " + url + ", chat " + StandIn.HOST + ":" + StandIn.CHAT_PORT);

            // MyApp reads the service URL setting when it is created: create it anew now that the
            // setting points at the stand-in.
            RuntimeEnvironment.getApplication().onCreate();
            Activity act = Robolectric.buildActivity(MainActivity.class).setup().get();
            // 100 rounds of idling with 30 ms sleeps, about 3 seconds in all, give replies that
            // arrive on other threads time to be posted and run.
            for (int i = 0; i < 100; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(30);
            }

            View screen = act.getWindow().getDecorView();
            // The bitmap has the size the decor view got when setup() laid it out; ARGB_8888 keeps
            // full colour for the PNG.
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            File png = new File("target/start/screen.png");
            // Creates target/start when it is absent, since the FileOutputStream below can't
            // create directories.
            png.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screenshot: " + png.getAbsolutePath());
            System.out.println("texts on the screen:");
            printTexts(screen);
        }

        private static void printTexts(View view) {
            // isShown is false when the view or any ancestor is hidden, so a hidden branch is
            // skipped whole.
            if (!view.isShown()) {
                return;
            }
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                System.out.println("  " + ((TextView) view).getText());
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    printTexts(((ViewGroup) view).getChildAt(i));
                }
            }
        }
    }
}
