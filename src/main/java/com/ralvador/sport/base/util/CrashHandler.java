/*
 * Installs a process-wide handler for uncaught exceptions. It logs the crash, writes a text report
 * into a crash folder under the app cache directory, then passes the exception on to the handler
 * that was installed before it. init must run first, because it stores the context and the
 * previous handler that uncaughtException relies on.
 */
package com.ralvador.sport.base.util;

import android.content.Context;

import com.ralvador.framework.log.Logger;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 未捕获异常的处理：把崩溃信息写到 cache/crash 目录，再交给系统默认的处理
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final CrashHandler INSTANCE = new CrashHandler();

    private Context context;
    private Thread.UncaughtExceptionHandler defaultHandler;

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        // Falls back to the given context only when that context has no application context.
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
        // Read before it is replaced, so the earlier handler can still be called at the end.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        Logger.error("CrashHandler", "crash in " + thread.getName(), throwable);
        // Any failure while writing the report is swallowed, including a context that init never
        // set, so the chained handler still runs.
        try {
            File dir = new File(context.getCacheDir(), "crash");
            dir.mkdirs();
            // The file name has second precision. The report holds the version name and code, the
            // thread name and the stack trace.
            String time = new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.US).format(new Date());
            try (PrintWriter writer = new PrintWriter(new FileWriter(new File(dir, "crash-" + time + ".txt")))) {
                writer.println("version: " + Const.VERSION_NAME + " (" + Const.VERSIONCODE + ")");
                writer.println("thread: " + thread.getName());
                throwable.printStackTrace(writer);
            }
        } catch (Exception ignore) {
        }
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, throwable);
        }
    }
}
