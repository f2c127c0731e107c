/*
 * Exercises the page screen under Robolectric. setUp writes three pages whose content is an HTML
 * file, each in its own temporary folder, gives page 1 one PDF attachment record, and binds the
 * sync service in-process. Each test opens the screen with a page id, a navigation map and
 * sometimes a search query. It then checks the URL the WebView loaded, the attachments panel, the
 * search panel driven by the FindingWebView shadow, the menu moves along the map, or the result
 * for an unknown id. The map field points at the pages array unless a test replaces it before
 * open().
 */
package com.gallevia.mobilenoter.ui.screens.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.gallevia.mobilenoter.direct.R;
import com.gallevia.mobilenoter.sync.service.SyncService;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import unnamed.Attachment;
import unnamed.AttachmentStore;
import unnamed.MobileNoterDatabaseHelper;
import unnamed.Notebook;
import unnamed.NotebookDao;
import unnamed.Page2;
import unnamed.Section;

/** The page screen: a page written into a temp folder, its attachment, search and the navigation map. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ScreenPageActivityTest.FindingWebView.class)
public class ScreenPageActivityTest {
    private final Application application = RuntimeEnvironment.getApplication();
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Ids of p0, p1 and p2 in insert order, filled by setUp.
     */
    private final long[] pages = new long[3];
    /**
     * The path that page 1's attachment record names; the intents carry it as a file URI.
     */
    private File attachment;
    /**
     * It shares the pages array by default, so once setUp has run the map is [p0, p1, p2]; a test
     * can assign another array before open().
     */
    private long[] map = pages;

    @Before
    public void setUp() throws Exception {
        // Background loads run inline, on the calling thread.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        SyncService service = Robolectric.buildService(SyncService.class).create().get();
        shadowOf(application).setComponentNameAndServiceForBindService(
                new ComponentName(application, SyncService.class), service.onBind(new Intent()));

        SQLiteDatabase db = new MobileNoterDatabaseHelper(application).getWritableDatabase();
        try {
            NotebookDao dao = new NotebookDao(db);
            Notebook notebook = new Notebook();
            notebook.setName("nb");
            dao.insertNotebook(notebook);
            Section section = new Section();
            section.setName("s");
            dao.insertSection(notebook, section);
            for (int i = 0; i < pages.length; i++) {
                // Each page gets its own folder, so the tail of the loaded URL, such as
                // /p1/index.html, names the page.
                File dir = folder.newFolder("p" + i);
                Files.write(new File(dir, "index.html").toPath(),
                        ("<html><body>Page " + i + " text</body></html>").getBytes(StandardCharsets.UTF_8));
                Page2 page = new Page2();
                page.setName("p" + i);
                page.setContentUrl(Uri.fromFile(new File(dir, "index.html")).toString());
                dao.insertPage(section, page);
                pages[i] = page.getId();
                if (i == 1) {
                    attachment = new File(dir, "report.final.pdf");
                    Attachment a = new Attachment();
                    a.setName(attachment.getName());
                    a.setPath(attachment.getPath());
                    a.setMimeType("application/pdf");
                    // 2560 bytes, shown as 2.5 KB (2560 / 1024).
                    a.setSize(2560);
                    new AttachmentStore(db).addAttachment(page, a);
                }
            }
        } finally {
            db.close();
        }
    }

    /**
     * map is read when the intent is built, so a test must change it before this call.
     */
    private ScreenPageActivity open(long pageId, String query) {
        Intent intent = new Intent(application, ScreenPageActivity.class)
                .putExtra("com.gallevia.mobilenoter.page_id", pageId)
                .putExtra("com.gallevia.mobilenoter.navigation_map", map);
        if (query != null)
            intent.putExtra("com.gallevia.mobilenoter.search_query", query);
        return Robolectric.buildActivity(ScreenPageActivity.class, intent).setup().get();
    }

    private static String loadedUrl(ScreenPageActivity activity) {
        // The last URL passed to loadUrl, as ShadowWebView recorded it.
        return shadowOf((WebView) activity.findViewById(R.id.web_view)).getLastLoadedUrl();
    }

    private static String text(ScreenPageActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The loaded URL points at page 1's file, which holds that page's text; without a query the
     * search panel stays hidden.
     */
    @Test
    public void showsThePageAndOpensItsAttachment() throws Exception {
        ScreenPageActivity activity = open(pages[1], null);
        String url = loadedUrl(activity);
        assertTrue(url.startsWith("file:") && url.endsWith("/p1/index.html"));
        assertTrue(new String(Files.readAllBytes(new File(Uri.parse(url).getPath()).toPath()), StandardCharsets.UTF_8)
                .contains("Page 1 text"));
        assertEquals(View.GONE, activity.findViewById(R.id.search_panel).getVisibility());

        View panel = activity.findViewById(R.id.attachments_panel);
        assertEquals(View.GONE, panel.getVisibility());
        // While collapsed, the expand button shows the number of attachments.
        assertEquals("1", text(activity, R.id.attachments_expand_button));
        activity.findViewById(R.id.attachments_expand_button).performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.attachments_expand_button).getVisibility());
        assertEquals("1(2.5 KB)", text(activity, R.id.attachments_info));

        ListView list = (ListView) activity.findViewById(R.id.attachments_list);
        View row = list.getAdapter().getView(0, null, list);
        // The name is split at its last dot: "report.final.pdf" gives "report.final" and ".pdf".
        assertEquals("report.final", ((TextView) row.findViewById(R.id.name)).getText().toString());
        assertEquals(".pdf", ((TextView) row.findViewById(R.id.extension)).getText().toString());
        assertEquals("2.5 KB", ((TextView) row.findViewById(R.id.size)).getText().toString());
        list.performItemClick(row, 0, 0);
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.fromFile(attachment), view.getData());
        assertEquals("application/pdf", view.getType());

        // No app for the type: a toast.
        shadowOf(application).checkActivities(true);
        list.performItemClick(row, 0, 0);
        assertEquals(application.getString(R.string.screen_page_could_not_open_attachment), ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.attachments_collapse_button).performClick();
        assertEquals(View.GONE, panel.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.attachments_expand_button).getVisibility());
    }

    /**
     * A query extra opens the search panel holding it; once the page has finished loading, the
     * query goes to the WebView's find and the number of hits is shown.
     */
    @Test
    public void aSearchQueryReachesThePage() {
        ScreenPageActivity activity = open(pages[0], "text");
        WebView webView = (WebView) activity.findViewById(R.id.web_view);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.search_panel).getVisibility());
        assertEquals("text", text(activity, R.id.search_query));
        // The shadow never loads anything, so the page-finished callback is fired by hand.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, loadedUrl(activity));
        FindingWebView finder = Shadow.extract(webView);
        assertEquals("text", finder.query);
        assertEquals("3", text(activity, R.id.found_occurences_count));

        // The next and previous buttons map to findNext(true) and findNext(false), which the
        // shadow records as "next" and "prev".
        activity.findViewById(R.id.find_next_button).performClick();
        assertEquals("next", finder.steps);
        activity.findViewById(R.id.find_prev_button).performClick();
        assertEquals("nextprev", finder.steps);
        activity.findViewById(R.id.close_search_button).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.search_panel).getVisibility());
    }

    /** Finds three hits of any query and records the steps between them. */
    @Implements(WebView.class)
    public static class FindingWebView extends ShadowWebView {
        /**
         * Set by the screen before it searches; findAllAsync calls it straight away.
         */
        private WebView.FindListener listener;
        String query;
        String steps = "";

        @Implementation
        protected void setFindListener(WebView.FindListener listener) {
            this.listener = listener;
        }

        @Implementation
        protected void findAllAsync(String find) {
            query = find;
            // Reports ordinal 0 of 3 matches, search done, so the screen shows "3".
            listener.onFindResultReceived(0, 3, true);
        }

        @Implementation
        protected void findNext(boolean forward) {
            steps += forward ? "next" : "prev";
        }
    }

    /**
     * The looper is idled so that the page load started by the item has run, then the menu is
     * prepared again so that its enabled states follow the new position.
     */
    private static void select(ScreenPageActivity activity, RoboMenu menu, int id) {
        activity.onOptionsItemSelected(menu.findItem(id));
        shadowOf(Looper.getMainLooper()).idle();
        activity.onPrepareOptionsMenu(menu);
    }

    /**
     * Moves follow positions in the map, not page ids: from p1 at position 1, next gives p0 at 2,
     * then p2 at 3, the last position, where next is disabled; three backs reach p0 at position 0,
     * where back is disabled.
     */
    @Test
    public void theMenuFollowsTheNavigationMap() {
        // As from the tags screen, a page can be in the map twice.
        map = new long[] {pages[0], pages[1], pages[0], pages[2]};
        ScreenPageActivity activity = open(pages[1], null);
        RoboMenu menu = new RoboMenu(activity);
        assertTrue(activity.onCreateOptionsMenu(menu));
        activity.onPrepareOptionsMenu(menu);
        // Back is enabled at position 1, since position 0 lies before it.
        assertTrue(menu.findItem(R.id.screen_page_menu_back).isEnabled());

        select(activity, menu, R.id.screen_page_menu_next);
        assertTrue(loadedUrl(activity).endsWith("/p0/index.html"));
        // p0 has no attachments, so the expand button is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.attachments_expand_button).getVisibility());
        select(activity, menu, R.id.screen_page_menu_next);
        assertTrue(loadedUrl(activity).endsWith("/p2/index.html"));
        assertFalse(menu.findItem(R.id.screen_page_menu_next).isEnabled());

        for (int i = 0; i < 3; i++)
            select(activity, menu, R.id.screen_page_menu_back);
        assertTrue(loadedUrl(activity).endsWith("/p0/index.html"));
        assertFalse(menu.findItem(R.id.screen_page_menu_back).isEnabled());
    }

    /**
     * An id with no row in the database: the screen shows a toast, finishes and sets result code
     * 34.
     */
    @Test
    public void anUnknownPageSaysSoAndReturns34() {
        ScreenPageActivity activity = open(12345, null);
        assertEquals(application.getString(R.string.screen_page_message_no_page), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        assertEquals(34, shadowOf(activity).getResultCode());
    }
}
