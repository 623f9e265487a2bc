package com.dorsatro.consumerapp.wifismartmeterapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import backend.Backend;

/** Runs the app as its users do: the backend stand-in, the launcher, the screens it opens. */
public class AppDriver {

    static {
        // The host's part: on Android the VM is Dalvik, and Retrofit reads this to deliver its
        // callbacks on the main looper, as the app's code expects.
        System.setProperty("java.vm.name", "Dalvik");
    }

    public static final int PORT = 8765;
    public final File data;
    public final Backend backend;

    /** Starts the backend stand-in on the port that production_app_url names, over the given data folder. */
    public AppDriver(File data) throws IOException {
        this.data = data;
        backend = new Backend(PORT, data).start();
        // A fresh AsyncTask executor for each run, as each start of the app has: a task that an
        // earlier test left sleeping (the WiFi screens wait up to 20 s) can't hold this one up.
        ShadowPausedAsyncTask.overrideExecutor(Executors.newSingleThreadExecutor());
    }

    /** A driver over a fresh data folder that the test fills with put(). */
    public static AppDriver withOwnData() throws IOException {
        return new AppDriver(Files.createTempDirectory("backend").toFile());
    }

    /** The JSON that the stand-in answers for an endpoint path. */
    public AppDriver put(String path, String json) throws IOException {
        File f = new File(data, path + ".json");
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), json.getBytes("UTF-8"));
        return this;
    }

    public <T extends Activity> T launch(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Runs the main looper (with the clock) until the app starts another screen; null after the timeout. */
    public Intent nextScreen(long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(20);
        }
        return null;
    }

    /** Runs the main looper for a while, letting backend answers arrive. */
    public void settle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /** The texts that a screen shows. */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
