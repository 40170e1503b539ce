package com.lansanix.common.util;

import android.text.TextUtils;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;

/**
 * Only logs the trace; it does not pass the exception to a previous handler, so the default crash
 * behaviour does not run.
 */
public class MyCrashHandler implements Thread.UncaughtExceptionHandler {
    @Override
    public void uncaughtException(Thread t, Throwable e) {
        String stackTraceInfo = getStackTraceInfo(e);
        saveThrowableMessage(stackTraceInfo);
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
