// Stand-in for com.maxhub.logger.Logger, the maker's logging library (not available): the members the
// app calls, written through android.util.Log under the tag, level and method count that were set, and
// kept in the app's log file, Logs/<package>/app.log on the external storage (where the log export reads).
package com.maxhub.logger;

import android.app.ActivityThread;
import android.app.Application;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public final class Logger {

    private static String sTag = "Logger";
    /** How many priorities are written, most severe first: 1 = error only ... 5 = down to verbose. */
    private static int sLevel = 5;
    /** How many frames of the calling stack are added to each line. */
    private static int sMethodCount = 0;

    private Logger() {
    }

    public static void setup() {
        sTag = "Logger";
        sLevel = 5;
        sMethodCount = 0;
    }

    public static void setTag(String tag) {
        sTag = tag;
    }

    public static void setLevel(int level) {
        sLevel = level;
    }

    public static void setMethodCount(int count) {
        sMethodCount = count;
    }

    public static void verbose(String msg) { write(Log.VERBOSE, null, msg); }

    public static void d(String msg) { write(Log.DEBUG, null, msg); }
    public static void d(String tag, String msg) { write(Log.DEBUG, tag, msg); }
    public static void debug(String msg) { write(Log.DEBUG, null, msg); }
    public static void debug(String tag, String msg) { write(Log.DEBUG, tag, msg); }
    public static void debugWithTag(String tag, String msg) { write(Log.DEBUG, tag, msg); }

    public static void i(String msg) { write(Log.INFO, null, msg); }
    public static void i(String tag, String msg) { write(Log.INFO, tag, msg); }
    public static void info(String msg) { write(Log.INFO, null, msg); }
    public static void info(String tag, String msg) { write(Log.INFO, tag, msg); }
    public static void log(String msg) { write(Log.INFO, null, msg); }
    public static void log(String tag, String msg) { write(Log.INFO, tag, msg); }
    public static void logWithTag(String tag, String msg) { write(Log.INFO, tag, msg); }
    public static void logMessage(String msg) { write(Log.INFO, null, msg); }
    public static void logFormat(String msg) { write(Log.INFO, null, msg); }
    public static void logFormatted(String msg) { write(Log.INFO, null, msg); }

    public static void warn(String msg) { write(Log.WARN, null, msg); }
    public static void warn(String tag, String msg) { write(Log.WARN, tag, msg); }

    public static void e(String msg) { write(Log.ERROR, null, msg); }
    public static void e(String tag, String msg) { write(Log.ERROR, tag, msg); }
    public static void error(String msg) { write(Log.ERROR, null, msg); }
    public static void error(String tag, String msg) { write(Log.ERROR, tag, msg); }
    public static void error(Throwable t) { write(Log.ERROR, null, Log.getStackTraceString(t)); }
    public static void logException(Throwable t) { write(Log.ERROR, null, Log.getStackTraceString(t)); }

    private static void write(int priority, String tag, String msg) {
        if (priority < Log.ASSERT - sLevel) {
            return;
        }
        StringBuilder line = new StringBuilder();
        if (tag != null) {
            line.append('[').append(tag).append("] ");
        }
        line.append(msg);
        int frames = 0;
        for (StackTraceElement frame : new Throwable().getStackTrace()) {
            if (frames >= sMethodCount) {
                break;
            }
            if (!frame.getClassName().equals(Logger.class.getName())) {
                line.append(frames++ == 0 ? " (at " : " <- ").append(frame);
            }
        }
        if (frames > 0) {
            line.append(')');
        }
        Log.println(priority, sTag, line.toString());
        keep(priority, line.toString());
    }

    /**
     * Appends the line to the app's log file; a line that can't be written is lost. The application and
     * its folder are looked up before the lock is taken: that lookup may wait for the main thread, which
     * logs too.
     */
    private static void keep(int priority, String line) {
        Application app = ActivityThread.currentApplication();
        if (app == null) {
            return;
        }
        File dir = new File(Environment.getExternalStorageDirectory(), "Logs/" + app.getPackageName());
        synchronized (Logger.class) {
            try {
                if (!dir.isDirectory() && !dir.mkdirs()) {
                    return;
                }
                try (FileWriter out = new FileWriter(new File(dir, "app.log"), true)) {
                    out.write(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(System.currentTimeMillis())
                            + " " + "VDIWEA".charAt(priority - Log.VERBOSE) + "/" + sTag + ": " + line + "\n");
                }
            } catch (IOException | RuntimeException e) {
                // as on a full or missing disk: the app goes on without its log file
            }
        }
    }
}
