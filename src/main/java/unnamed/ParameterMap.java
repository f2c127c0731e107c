package unnamed;

import java.util.Set;
import java.util.SortedSet;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * Request parameters in sorted order, a name with one or more values, as OAuth signs them.
 */
public final class ParameterMap {
    private final TreeMap<String, SortedSet<String>> values = new TreeMap<String, SortedSet<String>>();

    public void put(String name, String value) {
        SortedSet<String> set = values.get(name);
        if (set == null) {
            set = new TreeSet<String>();
            values.put(name, set);
        }
        set.add(value);
    }

    public Set<String> keySet() {
        return values.keySet();
    }

    /**
     * Gives "name=value", both percent-encoded, for each value of name, joined by '&amp;'.
     */
    public String getEncodedPair(String name) {
        StringBuilder sb = new StringBuilder();
        for (String value : values.get(name)) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(OAuthEncoding.percentEncode(name)).append('=').append(OAuthEncoding.percentEncode(value));
        }
        return sb.toString();
    }
}
