/*
 * Describes a keyed resource with named string values, headers, a content type, a readable stream
 * and an underlying source object.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

public interface ResourceSource {

    String getKey();

    void setKey(String key);

    void put(String name, String value);

    String getValue();

    String lookup(String name);

    Map<String, String> getHeaders();

    String getContentType();

    InputStream openStream() throws IOException;

    Object getSource();
}
