/*
 * Exercises the recent-pages screen under Robolectric with native graphics. Each test inserts
 * pages with creation dates set back from now, starts the screen, and reads the list's laid-out
 * rows, where group headers carry group_name and pages carry page_name. The database stays open
 * from fillDatabase to close, so a test can add pages after the screen has started. Tapping a
 * group header is checked against the touch blocker, which must swallow touches while the rows
 * animate and release them once the frames have been drawn.
 */
package com.gallevia.mobilenoter.ui.screens.recent;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.gallevia.mobilenoter.direct.R;
import com.gallevia.mobilenoter.sync.service.SyncService;
import com.gallevia.mobilenoter.ui.lib.widgets.TouchInputBlocker;
import com.gallevia.mobilenoter.ui.screens.page.ScreenPageActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import unnamed.MobileNoterDatabaseHelper;
import unnamed.Notebook;
import unnamed.NotebookDao;
import unnamed.Page2;
import unnamed.Section;

/** The recent-pages screen over a database that the DAO filled. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenRecentActivityTest {
    /**
     * One day in milliseconds: 86,400,000.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;
    private SQLiteDatabase db;
    private NotebookDao dao;
    private Section section;
    private ScreenRecentActivity activity;

    @Before
    public void fillDatabase() {
        // Background loads run inline, on the calling thread.
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
        // The lock is static: a test that failed while holding it must not stall the next one.
        MobileNoterDatabaseHelper.getSemaphore().drainPermits();
        MobileNoterDatabaseHelper.getSemaphore().release();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), SyncService.class),
                Robolectric.buildService(SyncService.class).create().get().onBind(null));
        // Kept open for the whole test and closed in close(), so page() can still insert after
        // start().
        db = new MobileNoterDatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
        dao = new NotebookDao(db);
        Notebook notebook = new Notebook();
        notebook.setName("nb");
        dao.insertNotebook(notebook);
        section = new Section();
        section.setName("s");
        dao.insertSection(notebook, section);
    }

    @After
    public void close() {
        db.close();
    }

    /**
     * age is in milliseconds before now: 0 means now, and DAY means one day ago.
     */
    private Page2 page(String title, long age) {
        Page2 page = new Page2();
        page.setName(title);
        page.setTitle(title);
        // The screen counts days on java.util's clock, so the dates come from it too.
        page.setCreationDate(new Date(new Date().getTime() - age));
        dao.insertPage(section, page);
        return page;
    }

    private void start() {
        // setup() runs the lifecycle up to visible; the idle then lets the load post its results.
        activity = Robolectric.buildActivity(ScreenRecentActivity.class).setup().get();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ListView list() {
        return (ListView) activity.findViewById(R.id.recent_list);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private String rows() {
        // Only laid-out children are read, so rows below the visible area are left out; each row's
        // text is followed by ';'.
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list().getChildCount(); i++) {
            View row = list().getChildAt(i);
            TextView name = (TextView) row.findViewById(R.id.group_name);
            rows.append(name != null ? name.getText() : ((TextView) row.findViewById(R.id.page_name)).getText())
                    .append(';');
        }
        return rows.toString();
    }

    private boolean blocked() {
        TouchInputBlocker blocker = (TouchInputBlocker) activity.findViewById(R.id.recent_pages_list_touch_input_blocker);
        long now = SystemClock.uptimeMillis();
        // true when the blocker consumes the touch.
        return blocker.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
    }

    private Bitmap draw() {
        View window = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Taps a row, then lets the clock run and draws each frame, as the display would. */
    private void tapAndAnimate(int position) {
        list().performItemClick(list().getChildAt(position), position, position);
        assertTrue("touch is blocked while the rows move", blocked());
        // At most 100 frames of 16 ms, 1.6 s in all, each of them drawn; the loop stops as soon as
        // a touch gets through.
        for (int frame = 0; frame < 100 && blocked(); frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            draw();
        }
        assertFalse("the blocker lets go at the end", blocked());
    }

    /**
     * Three pages, aged 60 s, 0 and one day: Today lists its pages newest first, and the count "3"
     * counts pages, not headers.
     */
    @Test
    public void pagesOfTwoDaysGroupCollapseAndOpen() throws Exception {
        Page2 older = page("Older today", 60 * 1000);
        Page2 newer = page("Newer today", 0);
        Page2 yesterday = page("Yesterday's page", DAY);
        start();

        assertEquals("Today;Newer today;Older today;Yesterday;Yesterday's page;", rows());
        assertEquals("3", text(R.id.screen_recent_pages_count));
        assertEquals(View.GONE, activity.findViewById(R.id.no_items_label).getVisibility());
        new File("target").mkdirs();
        // Written under target for viewing; nothing is asserted on the image.
        try (FileOutputStream out = new FileOutputStream("target/recent-pages.png")) {
            draw().compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        // Tapping the Today header collapses its two pages, and a second tap brings them back.
        tapAndAnimate(0);
        assertEquals("Today;Yesterday;Yesterday's page;", rows());
        tapAndAnimate(0);
        assertEquals("Today;Newer today;Older today;Yesterday;Yesterday's page;", rows());

        // Child 4 is Yesterday's page (after Today, Newer today, Older today and Yesterday); the
        // navigation map lists every page in shown order, with the headers left out.
        list().performItemClick(list().getChildAt(4), 4, 4);
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ScreenPageActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(yesterday.getId(), started.getLongExtra("com.gallevia.mobilenoter.page_id", -1));
        assertArrayEquals(new long[] { newer.getId(), older.getId(), yesterday.getId() },
                started.getLongArrayExtra("com.gallevia.mobilenoter.navigation_map"));
    }

    /**
     * 34 is the result the page screen sets when its page does not exist; on it the recent screen
     * reloads and picks up the page added since.
     */
    @Test
    public void noPagesSaysSoUntilResult34Reloads() {
        // A page older than last week is read but falls into no group.
        page("Old", 15 * DAY);
        start();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.no_items_label).getVisibility());
        // With no group there are no rows at all, not even headers.
        assertEquals("", rows());
        assertEquals("the header counts the listed pages", "0", text(R.id.screen_recent_pages_count));

        page("New", 0);
        activity.onActivityResult(0, 34, null);
        idle();
        assertEquals(View.GONE, activity.findViewById(R.id.no_items_label).getVisibility());
        assertEquals("Today;New;", rows());
    }
}
