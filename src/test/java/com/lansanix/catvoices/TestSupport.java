package com.lansanix.catvoices;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;

import com.lansanix.catvoice.R;

import org.json.JSONObject;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

// What the tests share: private fields, the main looper, the saved config and the rewarded-video dialog.
public final class TestSupport {
    private TestSupport() {
    }

    public static Object get(Object o, String name) throws Exception {
        // getDeclaredField sees only the runtime class's own fields, not inherited ones.
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    public static void set(Object o, String name, Object v) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        f.set(o, v);
    }

    public static void idle() {
        // Runs main-looper tasks due now, without moving the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    // The config DyStar saved in dtt.zd.
    public static JSONObject saved(Context c) throws Exception {
        // Throws when nothing has been saved yet.
        return new JSONObject(new String(Files.readAllBytes(new File(c.getFilesDir(), "dtt.zd").toPath()), "utf-8"));
    }

    // "Watch" in the lock dialog, then wait past the stand-in video's play time.
    public static void watchVideo(Dialog d) {
        d.findViewById(R.id.bt_watch).performClick();
        idle();
        // Moves the main-looper clock 3000 ms, then runs what that posted.
        ShadowLooper.idleMainLooper(3000, TimeUnit.MILLISECONDS);
        idle();
    }
}
