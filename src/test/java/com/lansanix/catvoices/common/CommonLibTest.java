/*
 * Robolectric tests that run the shared utility library against the app's real resources. They
 * cover CacheManager storage and sessions, CommonDapter rows inside a RecyclerView,
 * default-returning JSON and Map readers, TimeUtil parsing, MyCrashHandler writing to the MyLog
 * error file, ViewExec reflection calls and MyDrawable name lookups. Each test builds its own
 * objects on the Robolectric Application. The crash test swaps the process-wide default
 * uncaught-exception handler and puts the old one back in a finally block, so later tests keep
 * their handler.
 */
package com.lansanix.catvoices.common;

import static org.junit.Assert.*;

import android.app.Application;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lansanix.catvoice.R;
import com.lansanix.common.api.CommonDapter;
import com.lansanix.common.util.*;

import java.io.File;
import java.lang.reflect.Field;
import java.util.*;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CommonLibTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void cacheManagerStoresObjectsAndPersistsNamedSessions() throws Exception {
        CacheManager a = new CacheManager();
        a.init(app, "user");
        // Key "k" and field "f" together name one entry, and getObj, delObj and checkObj below
        // address it the same way; the list comes back equal by value.
        assertTrue(a.saveObj("k", "f", new ArrayList<>(List.of("v"))));
        assertEquals(List.of("v"), a.getObj("k", "f"));
        a.putSession("user", new JSONObject("{\"id\":7}"));
        // Only "user" was named when a was initialised, and the test expects just that session to
        // reach a second manager: b, asked for both names, finds "user" with id 7 but null for
        // "tmp".
        a.putSession("tmp", new JSONObject("{\"id\":8}"));
        CacheManager b = new CacheManager();
        b.init(app, "user", "tmp");
        assertEquals(7, b.getSession("user").getInt("id"));
        assertNull(b.getSession("tmp"));
        a.delObj("k", "f");
        assertFalse(a.checkObj("k", "f"));
    }

    @Test
    public void commonDapterBindsRowsAndWiresGivenIds() throws Exception {
        List<Object[]> calls = new ArrayList<>();
        // The ids after the layout get click wiring. my_ys_show_text is not in item_cat_cms (the
        // ViewExec test relies on this), so the adapter is expected to skip an id it cannot find
        // rather than fail.
        CommonDapter ad = new CommonDapter(app, R.layout.item_cat_cms,
                R.id.item_cat_cms_tilte, R.id.my_ys_show_text, R.id.item_cat_cms_goods);
        ad.setLongClickIds(R.id.cat_cm_lock);
        ad.setMyBindViewListener((v, json, i) -> title(v).setText(json.optString("t")));
        // The click listener receives (clicked view, row, position), while the long-click listener
        // below receives (row, clicked view, position); the two array checks pin this order.
        ad.setMyOnClickListener((v, row, i) -> calls.add(new Object[]{v, row, i}));
        ad.setMyItemLongClickListener((row, v, i) -> calls.add(new Object[]{row, v, i}));
        ad.RefreshDataSet(new ArrayList<>(List.of(new JSONObject("{\"t\":\"a\"}"), new JSONObject("{\"t\":\"b\"}"))));
        RecyclerView rv = new RecyclerView(app);
        rv.setAdapter(ad);
        // Rows are read straight after setAdapter, so both rows are expected to be bound without
        // any further layout call.
        View row = rv.getChildAt(1);
        assertEquals("a", title(rv.getChildAt(0)).getText().toString());
        assertEquals("b", title(row).getText().toString());
        title(row).performClick();
        assertArrayEquals(new Object[]{title(row), row, 1}, calls.get(0));
        // performClick returns false when a view has no OnClickListener, so goods is expected to
        // stay unwired even though its id was passed; the size check below confirms no call was
        // recorded for it.
        assertFalse(row.findViewById(R.id.item_cat_cms_goods).performClick());
        View lock = row.findViewById(R.id.cat_cm_lock);
        // performLongClick returns true only when a long-click listener handled it.
        assertTrue(lock.performLongClick());
        assertArrayEquals(new Object[]{row, lock, 1}, calls.get(1));
        assertEquals(2, calls.size());
        ad.clear();
        assertEquals(0, ad.getItemCount());
        // After clear, reading position 0 gives null rather than an exception.
        assertNull(ad.getJson(0));
    }

    private static TextView title(View row) {
        return row.findViewById(R.id.item_cat_cms_tilte);
    }

    @Test
    public void jsonAndMapReadsFallBackToDefaults() throws Exception {
        // set(null, 1) sits inside the chain, so the builder must accept a null key where
        // JSONObject.put would throw.
        JSONObject j = new MyJsonBean().set("n", "12").set("s", "x").set(null, 1)
                .set("a", new JSONArray("[{\"k\":\"\"}]")).getJson();
        // "12" is parsed to 12, while "x", a missing key and a null object each give the default
        // 5.
        assertEquals(12, UtilJson.getInt(j, "n", 5));
        assertEquals(5, UtilJson.getInt(j, "s", 5));
        assertEquals(5, UtilJson.getInt(j, "none", 5));
        assertEquals(5, UtilJson.getInt(null, "n", 5));
        // Reads array "a", element 0, key "k"; the stored value is empty, and the test expects the
        // default "d" in its place.
        assertEquals("d", UtilJson.getString(j, "a", 0, "k", "d"));
        Map<String, Object> m = new HashMap<>(Map.of("n", "12", "l", 3L));
        assertEquals(12, UtilMap.getInt(m, "n", 5));
        // A Long value gives the default 5, while the numeric String "12" is parsed.
        assertEquals(5, UtilMap.getInt(m, "l", 5));
        assertEquals(5, UtilMap.getInt(m, "none", 5));
        assertEquals(5, UtilMap.getInt(null, "n", 5));
    }

    @Test
    public void timeUtilComparesAndConverts() {
        String f = "yyyy-MM-dd HH:mm";
        // Lenient parsing lets "2020-1-2" match the padded date, giving 0; an earlier date gives a
        // negative result, and an unparseable one gives 1.
        assertEquals(0, TimeUtil.compareDate(f, "2020-1-2 10:00", "2020-01-02 10:00"));
        assertTrue(TimeUtil.compareDate(f, "2020-01-02 09:59", "2020-01-02 10:00") < 0);
        assertEquals(1, TimeUtil.compareDate(f, "bad", "2020-01-02 10:00"));
        long t = TimeUtil.stringToDateLong("2020-06-07 08:09", f);
        assertEquals("2020-06-07 08:09", TimeUtil.convertTime(t, f));
        // An unparseable string gives 0 rather than an exception.
        assertEquals(0, TimeUtil.stringToDateLong("bad", f));
    }

    @Test
    public void crashHandlerAppendsTraceToErrorLogThenPassesItOn() throws Exception {
        MyLog.setLog(true);
        // path is a private static field, read by reflection to find the Error.txt that logging
        // writes to.
        Field p = MyLog.class.getDeclaredField("path");
        p.setAccessible(true);
        String file = p.get(null) + File.separator + "Error.txt";
        // The file is deleted first, so text left by an earlier run cannot satisfy the contains
        // check.
        FileUtil.delFiles(file);
        Thread.UncaughtExceptionHandler old = Thread.getDefaultUncaughtExceptionHandler();
        List<Throwable> passed = new ArrayList<>();
        // This handler is installed before MyCrashHandler is built, and the test expects the crash
        // handler to hand boom on to it after logging.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> passed.add(e));
        RuntimeException boom = new RuntimeException("boom");
        try {
            new MyCrashHandler().uncaughtException(Thread.currentThread(), boom);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(old);
        }
        assertTrue(new String(FileUtil.readFile(file), "UTF-8").contains("RuntimeException: boom"));
        assertEquals(Collections.singletonList(boom), passed);
    }

    @Test
    public void viewExecSetsChildTextAndIgnoresMissingId() {
        View v = View.inflate(app, R.layout.item_cat_cms, null);
        Class<?>[] cs = {CharSequence.class};
        // execMethod finds the child by id and calls setText(CharSequence) on it by reflection
        // with the given argument.
        ViewExec.execMethod(v, R.id.item_cat_cms_tilte, TextView.class, "setText", cs, "x");
        // The id is absent from this layout; the call must do nothing rather than throw, so "x"
        // stays.
        ViewExec.execMethod(v, R.id.my_ys_show_text, TextView.class, "setText", cs, "y");
        assertEquals("x", title(v).getText().toString());
    }

    @Test
    public void myDrawableFindsResourcesByName() {
        assertEquals(R.drawable.meow1, MyDrawable.getResourceId(app, "meow1"));
        // An unknown name gives 0, the value Resources.getIdentifier returns when nothing matches.
        assertEquals(0, MyDrawable.getResourceId(app, "no_such"));
        assertTrue(MyDrawable.getMipmapId(app, "cat_sygj_1") > 0);
        assertEquals(R.layout.my_ys_dialog_layout, MyDrawable.getLayoutId(app, "my_ys_dialog_layout"));
        assertEquals(R.id.my_ys_show_text, MyDrawable.getId(app, "my_ys_show_text"));
        assertEquals(R.style.myYsDialogTheme, MyDrawable.getStyleId(app, "myYsDialogTheme"));
    }
}
