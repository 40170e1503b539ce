package com.lansanix.common.util;

import android.text.TextUtils;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;

/**
 * Logs the trace, then passes the exception to the default handler that was set when this one was
 * made, so the default crash behaviour still runs.
 */
public class MyCrashHandler implements Thread.UncaughtExceptionHandler {
    private final Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        String stackTraceInfo = getStackTraceInfo(e);
        saveThrowableMessage(stackTraceInfo);
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(t, e);
        }
    }

    private String getStackTraceInfo(Throwable throwable) {
        PrintWriter pw = null;
        Writer writer = new StringWriter();
        try {
            pw = new PrintWriter(writer);
            throwable.printStackTrace(pw);
        } catch (Exception e) {
            // An empty string here makes saveThrowableMessage skip logging.
            return "";
        } finally {
            if (pw != null) {
                pw.close();
            }
        }
        return writer.toString();
    }

    private void saveThrowableMessage(String errorMessage) {
        if (TextUtils.isEmpty(errorMessage)) {
            return;
        }
        MyLog.log("Error.txt",errorMessage);
    }
}
