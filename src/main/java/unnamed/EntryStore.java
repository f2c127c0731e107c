package unnamed;

import java.util.Date;
import java.util.List;

import org.apache.http.cookie.Cookie;

/**
 * Store of cookies with add, list, purge by date and clear.
 */
public interface EntryStore {
    List<Cookie> getEntries();

    void addEntry(Cookie entry);

    boolean purge(Date date);

    void clear();
}
