/*
 * Tests the DyStar singleton's config: whether saved values come back on the next start, how
 * interstitial-ad calls are gated by the ins_sj value, and which is_ad values count as on. setUp
 * swaps in a new instance by reflection and initialises it, so each test starts without values set
 * by earlier tests.
 */
package com.lansanix.catvoices.da;

import static com.lansanix.catvoices.TestSupport.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class DyStarTest {
    private Application app;
    private DyStar d;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Field f = DyStar.class.getDeclaredField("instance");
        f.setAccessible(true);
        // A fresh instance stops config left over from another test in the same process from
        // leaking in.
        f.set(null, new DyStar());
        d = DyStar.getInstance();
        d.init(app);
    }

    // Next start: DyStar reads dtt.zd again.
    private void reload() throws Exception {
        set(d, "config", null);
        d.init(app);
    }

    @Test
    public void savedConfigIsReadBackUnlessDebug() throws Exception {
        d.set("kp_code", "k9");
        d.saveConfig(app);
        assertEquals("k9", saved(app).getString("kp_code"));
        reload();
        assertEquals("k9", d.gother("kp_code"));

        d.set("isdebug", "true");
        d.saveConfig(app);
        reload();
        // With isdebug saved as true, the next load ignores the stored kp_code, and a missing key
        // reads as "".
        assertEquals("", d.gother("kp_code"));
    }

    @Test
    public void checkInsAdGates() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        d.set("app_id", "1");
        d.set("ins_code", "i1");
        TTAdManagerHolder.one().init(app);
        // An ins_sj of 0 shows no dialog; 100 shows one; a further call while that dialog is
        // showing opens no second one, so the latest dialog stays the same.
        d.set("ins_sj", "0");
        d.checkInsAd(a, "t");
        idle();
        assertNull(ShadowDialog.getLatestDialog());

        d.set("ins_sj", "100");
        d.checkInsAd(a, "t");
        idle();
        Dialog ins = ShadowDialog.getLatestDialog();
        assertTrue(ins.isShowing());
        d.checkInsAd(a, "t");
        idle();
        assertSame(ins, ShadowDialog.getLatestDialog());
    }

    @Test
    public void isadAcceptsOneOrTrue() {
        // Unset, "0" and "" are all off; only "1" and "true" turn ads on.
        assertFalse(d.isad());
        d.set("is_ad", "1");
        assertTrue(d.isad());
        d.set("is_ad", "true");
        assertTrue(d.isad());
        d.set("is_ad", "0");
        assertFalse(d.isad());
        d.set("is_ad", "");
        assertFalse(d.isad());
    }
}
