/*
 * Robolectric tests of the splash, privacy, "my" and feedback pages. Each test begins with a new
 * DyStar that reads the config saved in the files folder. A value saved in one step, such as the
 * consent flag, is therefore seen by the next fresh start, as it would be after a process restart.
 */
package com.lansanix.catvoices.activity;

import static com.lansanix.catvoices.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.lansanix.catvoice.R;
import com.lansanix.catvoices.da.DyStar;
import com.lansanix.catvoices.da.TTAdManagerHolder;
import com.lansanix.catvoices.view.Clickable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AppPagesTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        freshDyStar(app);
    }

    // A new process: a new DyStar reading the saved config.
    static void freshDyStar(Application app) throws Exception {
        // Replacing the static instance through reflection drops all state held in memory, so
        // start can only see what was saved.
        Field f = DyStar.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, new DyStar());
        DyStar.start(app);
    }

    private static ViewGroup child(View v) {
        // Follows only the first child; callers chain it to reach nested containers.
        return (ViewGroup) ((ViewGroup) v).getChildAt(0);
    }

    private Activity startSplash() throws Exception {
        Activity a = Robolectric.buildActivity(MySplashActivity.class).setup().get();
        // The splash's inner container starts empty, and a child in it means an ad view was added.
        ViewGroup box = child(child(a.findViewById(android.R.id.content)));
        // Up to 200 rounds of 50 ms, stopping when the activity finishes, an ad view appears, or a
        // dialog is showing.
        for (int i = 0; i < 200 && !a.isFinishing() && box.getChildCount() == 0; i++) {
            Dialog d = ShadowDialog.getLatestDialog();
            if (d != null && d.isShowing()) break;
            Thread.sleep(50);
            idle();
        }
        return a;
    }

    private static void assertStarted(Activity from, Class<?> c, String tostr) {
        Intent in = shadowOf(from).getNextStartedActivity();
        assertEquals(c.getName(), in.getComponent().getClassName());
        // A null expectation checks that no tostr extra was set.
        assertEquals(tostr, in.getStringExtra("tostr"));
    }

    @Test
    public void launchAsksConsentOnceThenGoesToMain() throws Exception {
        Activity a = startSplash();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        TextView text = d.findViewById(R.id.my_ys_show_text);
        // The consent text must carry two clickable spans: first the privacy policy (ysxy), then
        // the user agreement (fwxy).
        Clickable[] spans = ((Spanned) text.getText()).getSpans(0, text.length(), Clickable.class);
        assertEquals(2, spans.length);
        spans[0].onClick(text);
        assertStarted(a, ShowYsActivity.class, "ysxy");
        spans[1].onClick(text);
        assertStarted(a, ShowYsActivity.class, "fwxy");

        // Accepting saves is_show_xy as "1", closes the dialog, starts MainActivity and finishes
        // the splash.
        d.findViewById(R.id.tv_positive).performClick();
        assertEquals("1", saved(app).getString("is_show_xy"));
        assertFalse(d.isShowing());
        assertStarted(a, MainActivity.class, null);
        assertTrue(a.isFinishing());

        // On a second fresh start consent is already saved, so no dialog is showing and the splash
        // goes straight to main.
        freshDyStar(app);
        Activity b = startSplash();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertStarted(b, MainActivity.class, null);
        assertTrue(b.isFinishing());
    }

    @Test
    public void splashAdShownThenMain() throws Exception {
        DyStar s = DyStar.getInstance();
        // An app id, a splash code and consent already given, then init registers a manager, so
        // the splash should show an ad instead of a dialog.
        s.set("app_id", "1");
        s.set("kp_code", "k1");
        s.set("is_show_xy", "1");
        TTAdManagerHolder.one().init(app);
        Activity a = startSplash();
        assertNull(a.getActionBar());
        ViewGroup box = child(child(a.findViewById(android.R.id.content)));
        // The first child of the ad container is expected to be a TextView reading 广告.
        assertEquals("广告", ((TextView) box.getChildAt(0)).getText().toString());
        assertFalse(a.isFinishing());
        // Advancing the looper clock by 3 s lets the splash's delayed step run and move on to
        // main.
        ShadowLooper.idleMainLooper(3000, TimeUnit.MILLISECONDS);
        assertStarted(a, MainActivity.class, null);
        assertTrue(a.isFinishing());
    }

    @Test
    public void privacyPagesFillAppName() {
        String name = app.getString(R.string.app_name);
        // Keys map to titles; each page must show the app name before its title and have no
        // %myappname placeholder left.
        String[] keys = {"ysxy", "fwxy"}, titles = {"隐私政策", "用户协议"}, pages = new String[2];
        for (int i = 0; i < 2; i++) {
            Intent in = new Intent(app, ShowYsActivity.class).putExtra("tostr", keys[i]);
            Activity a = Robolectric.buildActivity(ShowYsActivity.class, in).setup().get();
            pages[i] = shadowOf((WebView) a.findViewById(R.id.my_ys_txt)).getLastLoadDataWithBaseURL().data;
            assertTrue(pages[i].contains(name + " " + titles[i]));
            assertFalse(pages[i].contains("%myappname"));
        }
        // The two keys must produce two different pages.
        assertNotEquals(pages[0], pages[1]);
    }

    @Test
    public void myPageShowsVersionAndOpensPages() {
        Activity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Four levels of first children lead from the indicator to the row of tab titles; the last
        // title opens the "my" page.
        ViewGroup titles = child(child(child(child(a.findViewById(R.id.magic_indicator)))));
        titles.getChildAt(titles.getChildCount() - 1).performClick();
        assertEquals("版本:V1.1.9", ((TextView) a.findViewById(R.id.my_ver_show)).getText().toString());
        a.findViewById(R.id.my_info_yszc).performClick();
        assertStarted(a, ShowYsActivity.class, "ysxy");
        a.findViewById(R.id.my_info_ysxy).performClick();
        assertStarted(a, ShowYsActivity.class, "fwxy");
        a.findViewById(R.id.my_info_jy).performClick();
        assertStarted(a, MyJyActivity.class, null);
    }

    @Test
    public void feedbackNeedsTextThenThanksAndCloses() {
        Activity a = Robolectric.buildActivity(MyJyActivity.class).setup().get();
        // The submit button is the second child of the layout under the content frame.
        View submit = child(a.findViewById(android.R.id.content)).getChildAt(1);
        // With empty input, a prompt toast appears and the page stays open.
        submit.performClick();
        assertEquals("请输入您的建议，或返回!", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        ((EditText) a.findViewById(R.id.adjest_your_data)).setText("好");
        // With text entered, the thanks toast appears and the page finishes.
        submit.performClick();
        assertEquals(app.getString(R.string.adjest_result), ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
    }
}
