/*
 * DownloadHandler whose onFile ignores both the content length and the file.
 */
package unnamed;

import java.io.File;

public final class NoOpFileListener implements DownloadHandler {
   @Override
    public final void onFile(long contentLength, File localCopy) {}
}
