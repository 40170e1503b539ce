/*
 * Robolectric tests of MainActivity and its pages: tabs, the cat sound grid, locking and unlocking
 * by rewarded video, banners and interstitials, the translator, and how fragments rebuild their
 * views. setUp clears DyStar's in-memory config, last-show time and ad manager, and the
 * SygjFragment view, so no test sees state from another. ads() stores config values and
 * initialises the SDK holder, and must come before start() builds the activity.
 */
package com.lansanix.catvoices.activity;

import static com.lansanix.catvoices.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.media.MediaPlayer;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lansanix.catvoice.R;
import com.lansanix.catvoices.MyMediaPlayerFatory;
import com.lansanix.catvoices.adapter.MyAdapter;
import com.lansanix.catvoices.da.BlsBean;
import com.lansanix.catvoices.da.DyStar;
import com.lansanix.catvoices.da.TTAdManagerHolder;
import com.lansanix.catvoices.fragment.JlFragment;
import com.lansanix.catvoices.fragment.MainFragment;
import com.lansanix.catvoices.fragment.MyFragment;
import com.lansanix.catvoices.fragment.SygjFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private Application app;
    private ActivityController<MainActivity> ctl;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        set(DyStar.getInstance(), "config", new JSONObject());
        set(DyStar.getInstance(), "showLastTime", 0L);
        // With no manager, tests that don't call ads() run with ads off.
        DyStar.getInstance().setTta(null);
        set(SygjFragment.getInstance(), "view", null);
        // MediaInfo(1000, 0) gives every source a 1000 ms duration and no preparation delay, so
        // prepare and start succeed for any asset.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // All assets share one package file, so only the start offset tells them apart; meow1.mp3
        // becomes "asset@" followed by its offset, and played() builds the same string to compare.
        DataSource.setFileDescriptorTransform((fd, off) -> "asset@" + off);
    }

    @After
    public void tearDown() {
        // Reset so the descriptor transform doesn't carry into other test classes.
        DataSource.reset();
    }

    @Test
    public void mainScreen() throws Exception {
        start();
        String[] names = {"喵喵-Meow", "猫猫-Meow", "喵咪-Cat", "可爱爱-Cute", "小奶喵-Kitten", "调皮-Funny",
                "生气气-Angry", "打呼噜-Sleep", "翻译", "催眠", "我的"};
        ViewGroup t = titles();
        assertEquals(11, t.getChildCount());
        for (int i = 0; i < 11; i++) assertEquals(names[i], ((TextView) t.getChildAt(i)).getText().toString());
        ViewGroup grid = page();
        assertEquals(R.id.recyclerCat1, grid.getId());
        // The first page shows 18 cats, with meow18 as the last image.
        assertEquals(18, grid.getChildCount());
        assertEquals(R.drawable.meow18, shadowOf(image(grid, 17).getDrawable()).getCreatedFromResId());
        // c0 to c3 check a three-column grid: the first three share a row from left to right, and
        // the fourth starts the next row under the first.
        View c0 = grid.getChildAt(0), c1 = grid.getChildAt(1), c2 = grid.getChildAt(2), c3 = grid.getChildAt(3);
        assertTrue(c0.getLeft() < c1.getLeft() && c1.getLeft() < c2.getLeft());
        assertEquals(c0.getTop(), c1.getTop());
        assertEquals(c0.getTop(), c2.getTop());
        assertEquals(c0.getLeft(), c3.getLeft());
        assertTrue(c3.getTop() >= c0.getBottom());
        // Tapping the first image plays meow1.mp3 and not its neighbour.
        image(grid, 0).performClick();
        assertTrue(played("meow1.mp3"));
        assertFalse(played("meow2.mp3"));

        // Tab 9 moves the pager to page 9, whose view must be the SygjFragment singleton's view,
        // with only that tab selected.
        t.getChildAt(9).performClick();
        assertEquals(9, ((ViewPager) main.findViewById(R.id.viewPager)).getCurrentItem());
        assertSame(get(SygjFragment.getInstance(), "view"), page());
        assertTrue(t.getChildAt(9).isSelected());
        assertFalse(t.getChildAt(0).isSelected());
        // Destroying the activity must clear the singleton's view and release the shared player.
        ctl.destroy();
        assertNull(get(SygjFragment.getInstance(), "view"));
        assertNull(get(MyMediaPlayerFatory.get(), "mPlayer"));
    }

    @Test
    public void lockedPictureUnlocksByVideo() throws Exception {
        // is_ad together with a video code turns locking on.
        ads("is_ad", "1", "video_code", "v");
        start();
        ViewGroup grid = page();
        // Ten items open, then eight locked: items 11 to 18.
        assertEquals("..........LLLLLLLL", locks(grid));
        // Tapping the lock on the 11th item opens the video dialog. After watching, item 11 opens
        // and meow11 is saved as "1".
        grid.getChildAt(10).findViewById(R.id.ll_cat_lock).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        watchVideo(d);
        assertFalse(d.isShowing());
        assertEquals("...........LLLLLLL", locks(grid));
        assertEquals("1", saved(app).getString("meow11"));
    }

    @Test
    public void bannerAndInterstitial() throws Exception {
        // With banner and interstitial codes set, the main page gets one banner view, and a dialog
        // shows only after the first image tap.
        ads("bann_code", "b", "ins_code", "i", "ins_sj", "100");
        start();
        idle();
        assertEquals(1, ((ViewGroup) main.findViewById(R.id.my_banners)).getChildCount());
        assertNull(ShadowDialog.getLatestDialog());
        image(page(), 0).performClick();
        idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void translator() throws Exception {
        start();
        // Tab 8 is the translator page.
        titles().getChildAt(8).performClick();
        View person = main.findViewById(R.id.line_ly_person_click);
        View cat = main.findViewById(R.id.line_ly_cat_click);
        TextView text = main.findViewById(R.id.cat_jl_text);
        // A 0 ms hold is too short and gives a toast; an 1100 ms hold must play one of mao10 to
        // mao19.
        hold(person, 0);
        assertEquals("时间太短无法翻译^~^", ShadowToast.getTextOfLatestToast());
        hold(person, 1100);
        boolean mao = false;
        for (int i = 10; i < 20; i++) mao |= played("mao" + i + ".mp3");
        assertTrue(mao);
        // On the cat side, a hold that is too short is reported in the text view instead of a
        // toast.
        hold(cat, 0);
        assertEquals("时间太短无法翻译^~^", text.getText().toString());
        hold(cat, 1100);
        // A long hold first shows the translating text, then after 4 s of looper time a result
        // beginning 猫猫说:.
        idle();
        assertEquals("正在智能翻译...", text.getText().toString());
        ShadowLooper.idleMainLooper(4000, TimeUnit.MILLISECONDS);
        assertTrue(text.getText().toString().startsWith("猫猫说:"));
    }

    @Test
    public void catPageRecreatedFromItsArguments() throws Exception {
        start();
        // Builds the fragment the way the system does when it recreates one: through the
        // no-argument constructor, with only the arguments copied from CatFragment("meow", 18), so
        // the page must rebuild from those alone.
        Fragment f = CatFragment.class.getConstructor().newInstance();
        f.setArguments(new CatFragment("meow", 18).getArguments());
        main.getSupportFragmentManager().beginTransaction().add(f, null).commitAllowingStateLoss();
        ViewGroup grid = f.onCreateView(LayoutInflater.from(main), null, null).findViewById(R.id.recyclerCat1);
        assertEquals(18, grid.getChildCount());
    }

    // A pager destroys a page's view and later builds a new one for the same fragment.
    @Test
    public void pageBannersFollowNewViews() throws Exception {
        ads("bann_code", "b");
        start();
        // Each page's view is built twice, and every new view must get one banner in its box.
        Fragment[] pages = {new MyFragment(), JlFragment.getInstance()};
        int[] boxes = {R.id.my_banners_my, R.id.my_banners_jl_1};
        for (int i = 0; i < 2; i++) {
            main.getSupportFragmentManager().beginTransaction().add(pages[i], null).commitAllowingStateLoss();
            for (int n = 0; n < 2; n++) {
                View v = pages[i].onCreateView(LayoutInflater.from(main), null, null);
                idle();
                assertEquals(1, ((ViewGroup) v.findViewById(boxes[i])).getChildCount());
                // Destroying the view between builds matches what a pager does.
                pages[i].onDestroyView();
            }
        }
    }

    @Test
    public void mainFragmentBuildsAgainForANewActivity() throws Exception {
        ads("bann_code", "b");
        // The same MainFragment singleton is added to two activities in turn. Each view must use
        // the new activity as its context and get a banner, and destroying the activity must clear
        // blsBean.
        MainFragment f = MainFragment.getInstance();
        View[] views = new View[2];
        for (int i = 0; i < 2; i++) {
            start();
            main.getSupportFragmentManager().beginTransaction().add(f, null).commitAllowingStateLoss();
            views[i] = f.onCreateView(LayoutInflater.from(main), null, null);
            idle();
            assertSame(main, views[i].getContext());
            assertEquals(1, ((ViewGroup) views[i].findViewById(R.id.my_banners)).getChildCount());
            ctl.destroy();
            assertNull(get(f, "blsBean"));
        }
        assertNotSame(views[0], views[1]);
    }

    @Test
    public void adapterLockThreshold() throws Exception {
        start();
        // With ads off, nothing is locked.
        assertEquals("..................", locks(page()));
        // With ads on and kitten20 saved, the second tab locks item 19, leaves item 20 open, and
        // locks items 21 to 30.
        DyStar.getInstance().set("is_ad", "1");
        DyStar.getInstance().set("kitten20", "1");
        titles().getChildAt(1).performClick();
        assertEquals("..................L.LLLLLLLLLL", locks(page()));
        RecyclerView rv = new RecyclerView(main);
        // A five-item list shows no locks even with ads on.
        rv.setAdapter(new MyAdapter(main, new ArrayList<>(Arrays.asList("meow1", "meow2", "meow3", "meow4", "meow5"))));
        assertEquals(".....", locks(rv));
    }

    @Test
    public void bannerLoadGap() throws Exception {
        ads();
        start();
        BlsBean b = new BlsBean("t", null, "b", 600, 100);
        LinearLayout box = new LinearLayout(main);
        b.setBannerObj(box);
        // The first star adds a banner view and records the init time.
        b.star(main);
        long t = b.getInitTime();
        idle();
        View first = box.getChildAt(0);
        assertNotNull(first);
        // A second star right away keeps the same init time and the same view, so it does not
        // reload.
        b.star(main);
        idle();
        assertEquals(t, b.getInitTime());
        assertSame(first, box.getChildAt(0));
        // After destroyed, a newly set box and another star load a new view.
        b.destroyed();
        b.setBannerObj(box);
        b.star(main);
        idle();
        assertNotSame(first, box.getChildAt(0));
    }

    private void start() {
        ctl = Robolectric.buildActivity(MainActivity.class).setup();
        main = ctl.get();
    }

    private void ads(String... kv) {
        // app_id is always set, so init registers a manager; the varargs alternate key, value.
        DyStar.getInstance().set("app_id", "x");
        for (int i = 0; i < kv.length; i += 2) DyStar.getInstance().set(kv[i], kv[i + 1]);
        TTAdManagerHolder.one().init(app);
    }

    private ViewGroup titles() {
        ViewGroup v = main.findViewById(R.id.magic_indicator);
        // Four levels of first children down to the row of tab titles.
        for (int i = 0; i < 4; i++) v = (ViewGroup) v.getChildAt(0);
        return v;
    }

    private ViewGroup page() {
        // The pager's first child is taken as the page view.
        return (ViewGroup) ((ViewGroup) main.findViewById(R.id.viewPager)).getChildAt(0);
    }

    private static ImageView image(ViewGroup grid, int i) {
        return grid.getChildAt(i).findViewById(R.id.profile_image);
    }

    /**
     * One character per item: L where the lock overlay is visible, and . otherwise.
     */
    private static String locks(ViewGroup grid) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < grid.getChildCount(); i++)
            s.append(grid.getChildAt(i).findViewById(R.id.ll_cat_lock).getVisibility() == View.VISIBLE ? 'L' : '.');
        return s.toString();
    }

    private static void hold(View v, long ms) throws Exception {
        // Down, then a real sleep, then up, so the gap between the two events is real time.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        Thread.sleep(ms);
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    private boolean played(String asset) throws Exception {
        // Compares the shared player's data source with the one the setUp transform builds from
        // this asset's offset.
        MediaPlayer p = (MediaPlayer) get(MyMediaPlayerFatory.get(), "mPlayer");
        long off = app.getAssets().openFd(asset).getStartOffset();
        return DataSource.toDataSource("asset@" + off).equals(shadowOf(p).getDataSource());
    }
}
