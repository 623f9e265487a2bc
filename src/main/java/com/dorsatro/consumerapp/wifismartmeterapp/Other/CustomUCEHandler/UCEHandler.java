/*
 * Builds a crash report from the thread name, the stack trace and, if tracking is on, a
 * timestamped log of activity lifecycle events. It saves the report as a text file, starts an
 * e-mail intent carrying the same text when addresses are set, then passes the crash on to the
 * earlier default handler. The constructor installs the handler process-wide, so the handler that
 * was default when build ran is the one chained to. The activity log list is shared between the
 * lifecycle callbacks and the crashing thread, and every access locks on it.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.Other.CustomUCEHandler;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Uncaught-exception handler. When enabled it installs itself as the default handler; on a crash
 * it writes the stack trace (and, if tracked, the activities the user went through) to
 * files/crash_reports/, opens an e-mail with that report to the configured addresses, and then
 * hands the exception on to the handler that was there before. When disabled it installs nothing.
 */
public final class UCEHandler implements Thread.UncaughtExceptionHandler {

    private static final String TAG = "UCEHandler";

    private final Context context;
    private final String[] emailAddresses;
    private final Thread.UncaughtExceptionHandler previousHandler;
    private final List<String> activityLog = new ArrayList<>();

    private UCEHandler(Builder builder) {
        // Registering lifecycle callbacks needs the Application; if the application context is not
        // one, the instanceof check below skips tracking.
        this.context = builder.context.getApplicationContext();
        this.emailAddresses = builder.emailAddresses;
        // Captured before it is replaced. Calling build twice chains the second handler to the
        // first, so a crash writes two reports and runs both e-mail steps before reaching the
        // original handler.
        this.previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        // Tracking starts only when asked for and when the context is an Application; otherwise
        // the log stays empty and the report has no activity section.
        if (builder.trackActivities && context instanceof Application) {
            ((Application) context).registerActivityLifecycleCallbacks(new ActivityTracker());
        }
        // Installing from the constructor makes the handler live as soon as build runs; the
        // default-handler slot is the only reference to it.
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        StringWriter stackTrace = new StringWriter();
        // printStackTrace also writes the cause chain, so nested exceptions appear in the report.
        throwable.printStackTrace(new PrintWriter(stackTrace));
        StringBuilder report = new StringBuilder();
        report.append("Thread: ").append(thread.getName()).append('\n').append(stackTrace);
        // Locks on the same list the tracker appends to, so a lifecycle event on another thread
        // can't change it mid-iteration.
        synchronized (activityLog) {
            if (!activityLog.isEmpty()) {
                report.append("\nActivity log:\n");
                for (String line : activityLog) {
                    report.append(line).append('\n');
                }
            }
        }
        try {
            File folder = new File(context.getFilesDir(), "crash_reports");
            // The result is ignored; if the folder can't be made, the FileWriter below throws and
            // the catch logs it.
            folder.mkdirs();
            // The current time in milliseconds gives each crash its own name, e.g.
            // crash_<millis>.txt.
            File file = new File(folder, "crash_" + System.currentTimeMillis() + ".txt");
            try (FileWriter writer = new FileWriter(file)) {
                writer.write(report.toString());
            }
        } catch (IOException e) {
            // A failed save is only logged; the e-mail step and the previous handler still run.
            Log.e(TAG, "Could not save crash report", e);
        }
        // An empty array, the builder's default, skips the e-mail.
        if (emailAddresses.length > 0) {
            try {
                Intent email = new Intent(Intent.ACTION_SEND);
                email.setType("message/rfc822");
                email.putExtra(Intent.EXTRA_EMAIL, emailAddresses);
                email.putExtra(Intent.EXTRA_SUBJECT, "Crash report");
                email.putExtra(Intent.EXTRA_TEXT, report.toString());
                // Required because the activity is started from the application context, not from
                // an activity.
                email.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(email);
            } catch (RuntimeException e) {
                // Any runtime failure, such as no app to handle the intent, is logged and does not
                // stop the crash from reaching the previous handler.
                Log.e(TAG, "Could not open the crash report e-mail", e);
            }
        }
        // With no earlier default handler, the report is the only handling the crash gets here.
        if (previousHandler != null) {
            previousHandler.uncaughtException(thread, throwable);
        }
    }

    private class ActivityTracker implements Application.ActivityLifecycleCallbacks {
        /**
         * Used only from lifecycle callbacks, which run on the main thread, so this
         * non-thread-safe formatter is not shared across threads.
         */
        private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);

        /**
         * Each entry is one line, e.g. "<time> MainActivity resumed"; entries are only added, so
         * the list grows for the life of the process.
         */
        private void log(Activity activity, String event) {
            synchronized (activityLog) {
                activityLog.add(format.format(new Date()) + " " + activity.getClass().getSimpleName() + " " + event);
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            log(activity, "created");
        }

        /**
         * Started, stopped and save-state events are not logged.
         */
        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            log(activity, "resumed");
        }

        @Override
        public void onActivityPaused(Activity activity) {
            log(activity, "paused");
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            log(activity, "destroyed");
        }
    }

    public static class Builder {
        private final Context context;
        /**
         * Empty by default, which skips the e-mail step.
         */
        private String[] emailAddresses = new String[0];
        private boolean trackActivities = false;
        /**
         * On by default; setUCEHEnabled(false) makes build install nothing.
         */
        private boolean enabled = true;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Addresses the crash report e-mail goes to, e.g. "a@example.com, b@example.com".
         */
        public Builder addCommaSeparatedEmailAddresses(String addresses) {
            // Trims the whole string, then splits on commas with any spaces around them, so " x ,
            // y " gives the two entries "x" and "y".
            this.emailAddresses = addresses.trim().split("\\s*,\\s*");
            return this;
        }

        public Builder setTrackActivitiesEnabled(boolean trackActivities) {
            this.trackActivities = trackActivities;
            return this;
        }

        public Builder setUCEHEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        /**
         * Installs the handler if it is enabled; otherwise does nothing.
         */
        public void build() {
            if (enabled) {
                // The instance is not returned; installing itself as the default handler is its
                // whole effect.
                new UCEHandler(this);
            }
        }
    }
}
