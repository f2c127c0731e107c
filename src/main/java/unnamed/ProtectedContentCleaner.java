package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;

/**
 * Removes the decrypted content of password-protected sections. Such a section is read-only (it is
 * protected) and, once synced with its password, also carries the deleted flag (its decrypted pages
 * are kept by later syncs). Its pages go from the database and their folders from external storage,
 * and the flag is cleared, so the section asks for its password again. Runs off the UI thread, with
 * external storage mounted.
 */
public final class ProtectedContentCleaner {
    private final Context context;

    public ProtectedContentCleaner(Context context) {
        this.context = context;
    }

    public final void clear() {
        try {
            MobileNoterDatabaseHelper.withDatabase(context, new AccessCallback<SQLiteDatabase>() {
                public final void onAccess(SQLiteDatabase db) {
                    clear(new NotebookDao(db));
                }
            });
        } catch (InterruptedException e) {
            // interrupted while waiting for the database lock: nothing is cleared
        }
    }

    private static void clear(NotebookDao dao) {
        final File pagesDir = new File(new File(Environment.getExternalStorageDirectory(), ".mobilenoterSE"), "pages");
        for (Notebook listed : dao.getNotebookList().getNotebooks()) {
            final Notebook notebook = dao.getNotebook(listed.getId());
            final ArrayList<Section> sections = new ArrayList<Section>(notebook.getSections());
            for (NotebookNodeBase group : notebook.getSectionGroups()) {
                sections.addAll(group.getSections());
            }
            for (Section section : sections) {
                if (section.isReadOnly() && section.isDeleted()) {
                    for (Page2 page : section.getPages()) {
                        dao.deletePage(page);
                        final File pageDir = new File(pagesDir, page.getName());
                        ListUtils.deleteContents(pageDir);
                        pageDir.delete();
                    }
                    section.setDeleted(false);
                    dao.saveSection(section);
                }
            }
        }
    }
}
