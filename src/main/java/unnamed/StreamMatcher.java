package unnamed;

import java.io.IOException;
import java.io.InputStream;

/**
 * Checks and consumes data from input streams.
 */
public interface StreamMatcher {

	boolean isComplete() throws IOException;

	boolean readFrom(InputStream is) throws IOException;

	boolean writeTo(InputStream os) throws IOException;
}
