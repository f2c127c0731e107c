package unnamed;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.logging.Logger;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;

/**
 *
 * <code>HttpTextUtils</code> holds useful static methods for
 * textual processing of HTTP messages.
 *
 */
final class HttpTextUtils {

    /**
     * Holds only static helpers, so no instances are made.
     */
    private HttpTextUtils(){}

    /**
     * Extracts a 'key' value from a 'key="value"' string
     *
     * @param source the key=value string
     * @param name the name of the key
     * @return the quoted value of the key
     */
    static String extractQuotedValue(final String source, final String name) {
        if (source == null) {
            throw new IllegalArgumentException("'source' must be non-null reference");
        }

        if (name == null) {
            throw new IllegalArgumentException("'name' must be non-null reference");
        }

        // Search for the attribute name
        int nameIdx = source.indexOf(name);
        // Takes the first occurrence of name anywhere in source. For 'action="/post" x' with name
        // "action", the result is "/post".
        if (nameIdx >= 0) {

            // Search for the first quote at or after the name
            int qIdx = nameIdx;
            do {
                char c = source.charAt(qIdx);
                if ('"' == c) {
                    break;
                }
            } while(++qIdx < source.length());

            // Search for an ending quote
            int eqIdx = qIdx;
            // If no quote followed the name, qIdx equals source.length() and this loop never runs,
            // so null is returned.
            while (++eqIdx < source.length()) {
                char c = source.charAt(eqIdx);
                if ('"' == c) {
                    // The quotes are excluded from the result, so '""' yields an empty string. An
                    // unclosed quote yields null.
                    return source.substring(qIdx + 1, eqIdx);
                }
            }
        }
        return null;
    }

    /**
     * Builds a POST request based on the data provided in an input form
     *
     * @param inputData stream to an input form
     * @param log the base log to use
     * @return the input form post request
     * @throws java.io.IOException
     */
    static HttpPost parseRedirectForm(final InputStream inputData, final Logger log) throws IOException {
        if (inputData == null) {
            throw new IllegalArgumentException("'stream' must be non-null reference");
        }

        if (log==null) {
            throw new IllegalArgumentException("'log' must be non-null reference");
        }

        final BufferedReader reader = new BufferedReader(new InputStreamReader(inputData));

        // Start by dumping the content
        final String parsedContent = reader.readLine();

        log.info("HtmlDigger.JavascriptRedirect parsed content: " + parsedContent);

        // Log the rest of the content
        log.info("HtmlDigger.JavascriptRedirect rest content: ");
        String line;
        while (true) {
        	// Drains and logs the rest of the stream; only the first line is searched for the
        	// form.
        	line = reader.readLine();
        	if (line == null) {
        		break;
        	}
        	log.info(line);
        }

        if (parsedContent == null) {
            return null;
        }

        // Find the beginning of the form
        int iFormBegin = parsedContent.indexOf("<form");
        // Only the first line read is searched. If it has no form, the method returns null after
        // the whole stream has been consumed.
        if (iFormBegin<0) {
            return null;
        }

        // The form text runs from just after "<form" up to the first "</form>". For '<form
        // a="1"><input></form>' this is ' a="1"><input>'.
        final String afterForm = parsedContent.substring(iFormBegin + "<form".length());
        iFormBegin = afterForm.indexOf("</form>");
        if (iFormBegin<0) {
            return null;
        }

        final String formData = afterForm.substring(0, iFormBegin);

        // Extract the action value
        final String action = HttpTextUtils.extractQuotedValue(formData, "action");
        // The action is the first quoted value after the first "action" in the form text, and that
        // text also covers the input tags.
        if (action == null) {
            return null;
        }

        // Split the content
        String[] formElements = formData.split("<input");
        // The first piece is the form's own tag text; like every other piece, it is kept only if
        // it yields both a name and a value.
        ArrayList<NameValuePair> payload = new ArrayList<NameValuePair>();
        for (String formElem : formElements) {

            final String formElemName = HttpTextUtils.extractQuotedValue(formElem, "name");
            final String formElemValue = HttpTextUtils.extractQuotedValue(formElem, "value");

            // Inputs that lack a quoted name or a quoted value are left out of the payload.
            if (formElemName == null || formElemValue == null) {
                continue;
            }

            payload.add(new BasicNameValuePair(formElemName, formElemValue));
        }

        // Create the request
        final HttpPost result = new HttpPost(action.replace("%u", "%25u"));

        // Get the output data
        final UrlEncodedFormEntity formData2 = new UrlEncodedFormEntity(payload, "UTF-8");
        // The URL above has each "%u" changed to "%25u", which keeps the percent sign literal,
        // because "%u" is not a valid percent escape.
        formData2.setContentType("application/x-www-form-urlencoded");

        // Attach the entity
        result.setEntity(formData2);
        return result;
    }

    /**
     * Attempts to get the first occurence of a header
     *
     * @param reply         the reply from the server
     * @param headerName    the header to search for
     * @return              either the first header, or null if reply is null or the header does not exist
     */
    static String getHeaderValue(final HttpResponse reply, final String headerName) {
        String headerString = null;
        if (reply != null && headerName != null) {
            final Header[] headers = reply.getHeaders(headerName);
            // Only the first matching header is used. Null is returned when the reply, the name,
            // or the header is missing.
            if (headers != null && headers.length>0) {
                headerString = headers[0].getValue();
            }
        }
        return headerString;
    }

    /**
     * Reads HTTP header keys and their values from a buffered reader
     *
     * @param stream reader containing HTTP response headers
     * @return table containing header names as the 'key' and their values as a string
     * @throws java.io.IOException
     */
    static HashMap<String, String> readHeaders(final BufferedReader stream) throws IOException {
        if (stream==null) {
            throw new IllegalArgumentException("'content' must be non-null reference");
        }

        // Start by reading headers
        HashMap<String, String> headers = new HashMap<String, String>();
        String headerLine = stream.readLine();
        // A null line or an empty line ends the headers, because readLine strips line terminators.
        while (headerLine != null && headerLine.length() > 0) {
            if ("\r\n".equals(headerLine)) {
                break;
            }

            // Only ": " is accepted as the separator, and lines without it are skipped. For
            // duplicate keys the last value read replaces earlier ones.
            final int separatorIdx = headerLine.indexOf(": ");
            if (separatorIdx>=0) {
                final String key = headerLine.substring(0, separatorIdx);
                final String value = headerLine.substring(separatorIdx + ": ".length());
                headers.put(key, value);
            }
            headerLine = stream.readLine();
        }

        // Return the headers we got
        return headers;
    }

    /**
     * Reads from buffered reader until we hit a line that matches the stop indicator or
     * the end of the stream
     *
     * @return true if the end of the stream was reached before finding the stop indicator,
     *         false otherwise
     */
    static boolean skipUntil(final BufferedReader source, final String stopIndicator) throws IOException {
        if (source == null) {
            throw new IllegalArgumentException("'source' must be non-null reference");
        }

        if (stopIndicator==null) {
            throw new IllegalArgumentException("'stopIndicator' must be non-null reference");
        }

        String content;
        while(true) {
            content = source.readLine();
            if (content==null) {
                return true;
            }

            // Matches the stop indicator anywhere in the line, not the whole line. The matching
            // line is consumed.
            if (content.contains(stopIndicator)) {
                break;
            }
        }
        return false;
    }
}
