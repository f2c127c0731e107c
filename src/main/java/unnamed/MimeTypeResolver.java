/*
 * Guesses a MIME type from the extension of a URL's last path segment through Android's
 * MimeTypeMap. It returns null when there is no usable extension or no match for it.
 */
package unnamed;

import android.webkit.MimeTypeMap;

public final class MimeTypeResolver {

  public static String guessMimeType(final String url) {
    Checks.checkNotNull(url, "url is null");

    String name = null;
    String result = null;

    final int slashIdx = url.lastIndexOf(CHAR_SLASH);
    // With no slash, lastIndexOf gives -1 and the whole URL is used; a trailing slash, as in
    // "a/b/", also falls back to the whole URL.
    if (slashIdx + 1 < url.length()) {
      name = url.substring(slashIdx + 1);
    } else {
      name = url;
    }

    final int pointIdx = name.lastIndexOf(CHAR_POINT);

    if (-1 != pointIdx && pointIdx + 1 < name.length()) {
      final String extension = name.substring(pointIdx + 1);
      result = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);

      if (result == null) {
        result = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
      }
    }

    return result;
  }

  private static final char CHAR_POINT = '.';
  private static final char CHAR_SLASH = '/';

}
