/*
 * Robolectric tests that open MainActivity's hypnosis tab and check its eight list entries. They
 * cover lock icons, unlocking an entry by watching a video, starting ShowSygjActivity with a
 * 1-based index, and ShowSygjActivity's gif scaling and close control. setUp empties DyStar's
 * config, clears its tta and clears the SygjFragment singleton's cached view, so each test builds
 * the page again. open() clicks the tab and gathers the rows, and locks() turns their lock icons
 * into a string such as "...LLLLL".
 */
package com.lansanix.catvoices.fragment;

import static com.lansanix.catvoices.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lansanix.catvoice.R;
import com.lansanix.catvoices.activity.MainActivity;
import com.lansanix.catvoices.activity.ShowSygjActivity;
import com.lansanix.catvoices.da.DyStar;
import com.lansanix.catvoices.da.TTAdManagerHolder;
import com.lansanix.catvoices.view.GifView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SygjFragmentTest {
    private Application app;
    private ActivityController<MainActivity> ctl;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        set(DyStar.getInstance(), "config", new JSONObject());
        DyStar.getInstance().setTta(null);
        set(SygjFragment.getInstance(), "view", null);
    }

    @Test
    public void hypnosisPage() throws Exception {
        // With ads on and app and video codes set, locked entries open the video dialog instead of
        // starting the activity.
        DyStar.getInstance().set("is_ad", "1");
        DyStar.getInstance().set("app_id", "x");
        DyStar.getInstance().set("video_code", "v");
        TTAdManagerHolder.one().init(app);
        List<View> items = open();
        StringBuilder names = new StringBuilder();
        for (View v : items) names.append(((TextView) v.findViewById(R.id.item_cat_cms_tilte)).getText()).append(',');
        assertEquals("无限黑洞,魔方世界,扭曲空间,晕死你,光影奥秘,绿影花界,太空漫步,眼里质子,", names.toString());
        // With ads on, the first three entries are free and the last five are locked.
        assertEquals("...LLLLL", locks(items));

        items.get(0).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ShowSygjActivity.class.getName(), intent.getComponent().getClassName());
        // The index extra is 1-based and a String: the first entry sends "1".
        assertEquals("1", intent.getStringExtra("index"));

        items.get(3).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
        Dialog d = ShadowDialog.getLatestDialog();
        watchVideo(d);
        assertFalse(d.isShowing());
        assertEquals("....LLLL", locks(items));
        // Unlocking the fourth entry saves "cml3" as "1", so the key carries the 0-based position:
        // entry 3 gives cml3.
        assertEquals("1", saved(app).getString("cml3"));

        ShowSygjActivity show = Robolectric.buildActivity(ShowSygjActivity.class, intent).setup().get();
        assertNull(show.getActionBar());
        GifView gif = show.findViewById(R.id.gif_show_cm);
        assertTrue(gif.getGifWidth() > 0);
        float w = show.getResources().getDisplayMetrics().widthPixels;
        // The gif is scaled to the screen width: a 480 px wide screen and a 240 px gif give scaleX
        // 2.0.
        assertEquals(w / gif.getGifWidth(), gif.getScaleX(), 1e-4f);
        ((ViewGroup) gif.getParent()).getChildAt(1).performClick();
        assertTrue(show.isFinishing());
    }

    @Test
    public void checkLockRules() throws Exception {
        List<View> items = open();
        // With is_ad unset, nothing is locked, and the last entry sends index "8".
        assertEquals("........", locks(items));
        items.get(7).performClick();
        assertEquals("8", shadowOf(main).getNextStartedActivity().getStringExtra("index"));
        // The first activity is destroyed before the page is opened again.
        ctl.destroy();
        DyStar.getInstance().set("is_ad", "1");
        // cml3 set straight in the config unlocks only the fourth entry.
        DyStar.getInstance().set("cml3", "1");
        items = open();
        assertEquals("....LLLL", locks(items));
        items.get(3).performClick();
        assertEquals("4", shadowOf(main).getNextStartedActivity().getStringExtra("index"));
    }

    private List<View> open() {
        ctl = Robolectric.buildActivity(MainActivity.class).setup();
        main = ctl.get();
        ViewGroup v = main.findViewById(R.id.magic_indicator);
        // Four steps down through first children reach the tab row, where child 9 is the hypnosis
        // tab.
        for (int i = 0; i < 4; i++) v = (ViewGroup) v.getChildAt(0);
        v.getChildAt(9).performClick();
        ViewGroup list = main.findViewById(R.id.sygj_sms_line);
        List<View> items = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++)
            if (list.getChildAt(i).getId() == R.id.cat_cm_line) items.add(list.getChildAt(i));
        return items;
    }

    private static String locks(List<View> items) {
        StringBuilder s = new StringBuilder();
        for (View v : items) s.append(v.findViewById(R.id.cat_cm_lock).getVisibility() == View.VISIBLE ? 'L' : '.');
        return s.toString();
    }
}
