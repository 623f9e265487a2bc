package com.dorsatro.consumerapp.wifismartmeterapp;

import android.app.Activity;
import android.content.Intent;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start: `mvn -B test -Dtest=StartApp`. Robolectric hosts the app; the backend
 * stand-in answers from stubs/backend/data; each screen that opens is printed with its texts.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        AppDriver app = new AppDriver(new File("stubs/backend/data"));
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        try {
            for (int screens = 0; intent != null && screens < 5; screens++) {
                Activity screen = Robolectric.buildActivity(
                        Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
                app.settle(500);
                System.out.println("== screen: " + screen.getClass().getSimpleName() + " " + AppDriver.texts(screen));
                intent = app.nextScreen(8000);
            }
        } finally {
            app.backend.stop();
        }
    }
}
