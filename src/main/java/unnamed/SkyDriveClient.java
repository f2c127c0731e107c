/*
 * Client for a cloud document store, reached through SOAP and WebDAV. The web connection handles
 * listing, ETag lookup and uploads, and a separate file connection handles downloads.
 * loadRootFolders posts a fixed account-info request, keeps the notebook roots it reports, and
 * adds the children of the user's root folder found through listChildren. listChildren sends a
 * depth-1 PROPFIND, turns the multistatus XML into SkyDriveEntry items filtered by the names and
 * extensions settings, and then fetches an ETag for each file with a multipart cell-storage POST.
 * downloadFile needs that ETag and writes the body into a file under a local folder, deleting the
 * file unless the whole body arrived, while uploadFile PUTs a local file; both report to the
 * shared progress listener and stop when the matching cancel method sets its flag from another
 * thread.
 */
package unnamed;

import util.ErrorUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.net.SocketTimeoutException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.http.ConnectionClosedException;
import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Listener, filter and parser fields are plain instance state; only the two cancel flags are
 * atomic, so only the cancel methods are meant to be called while a transfer runs on another
 * thread.
 */
public final class SkyDriveClient {
   /**
    * Fixed SOAP envelope with no per-user fields, sent unchanged by loadRootFolders; the account
    * comes from the authenticated web connection, and the request asks only for read-write
    * libraries.
    */
   private static final String soapAccountInfoRequest =
         "<?xml version=\"1.0\" encoding=\"utf-8\"?>" +
         "<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\">" +
            "<s:Body><GetWebAccountInfoRequest xmlns=\"http://schemas.microsoft.com/clouddocuments\"><BaseRequest xmlns:i=\"http://www.w3.org/2001/XMLSchema-instance\">" +
               "<ClientAppId>Microsoft Office/14.0 (Windows NT 6.1; Microsoft Word 14.0.4536; Pro)</ClientAppId>" +
               "<Market>en-US</Market>" +
               "<SkyDocsServiceVersion>v1.0</SkyDocsServiceVersion>" +
               "</BaseRequest><GetReadWriteLibrariesOnly>true</GetReadWriteLibrariesOnly>" +
            "</GetWebAccountInfoRequest>" +
         "</s:Body>" +
         "</s:Envelope>";
   /**
    * Multipart/related XOP body for the cell-storage call. getFileEtag fills the single %s with
    * the encoded file URL through String.format, and its Content-Type must name the same boundary
    * and start Content-ID as the parts here. The sub-request payload is sent as is.
    */
   private static final String cellStorageRequestTemplate =
         "\r\n" +
            "--urn:uuid:54372e04-7f9c-4c73-a80e-de0558c66dc6\r\n" +
            "Content-ID: <fed40e19-685a-4d4c-9de4-e36de1923413@tempuri.org>\r\n" +
            "Content-Transfer-Encoding: 8bit\r\n" +
            "Content-Type: application/xop+xml;charset=utf-8;type=\"text/xml; charset=utf-8\"\r\n" +
            "\r\n" +
         "<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\">" +
            "<s:Body>" +
               "<RequestVersion Version=\"2\" MinorVersion=\"0\" xmlns=\"http://schemas.microsoft.com/sharepoint/soap/\"/>" +
               "<RequestCollection CorrelationId=\"{00D6C1BD-4015-422A-9215-88924E285D5F}\" xmlns=\"http://schemas.microsoft.com/sharepoint/soap/\">" +
                  "<Request Url=\"%s\" RequestToken=\"1\">" +
                     "<SubRequest Type=\"Cell\" SubRequestToken=\"1\"><SubRequestData BinaryDataSize=\"88\">DAALAJzPKfM5lAabBgIAAO4CAACqAiAAfrgx50XdqkSrgAx1+9FTDnoCCACUKaEPdwEWAgYAAwUAigICAADaAgYAAwAAygIIAAgAgAOEAEELAawCAFUDAQ==</SubRequestData></SubRequest>" +
                  "</Request>" +
               "</RequestCollection>" +
            "</s:Body>" +
         "</s:Envelope>" +
         "\r\n" +
         "--urn:uuid:54372e04-7f9c-4c73-a80e-de0558c66dc6--\r\n";
   /**
    * Used both as a charset name for decoding and in listChildren's check against an upper-cased
    * Content-Type, so it must stay in upper case for that check to match.
    */
   private static final String utf8Charset = "UTF-8";
   /**
    * Size of the chunk copied per read in downloadFile, 64 KiB.
    */
   private final static int bufferSize = 65536;
   /**
    * Small character buffer for the reader that scans the multipart ETag response line by line.
    */
   private final static int readerBufferSize = 64;

   /**
    * Messages go only to handlers added through addLogHandler, because the static block below
    * turns off parent handlers.
    */
   private static Logger log = Logger.getLogger("com.gallevia.mobilenoter.sync.skydrive.SkyDrive");
   /**
    * Encoded once per instance as "%5E". The checked UnsupportedEncodingException this initializer
    * can throw is covered by the constructor's IOException clause.
    */
   private final String encodedCaret = URLEncoder.encode("^", utf8Charset);

   /**
    * Cleared at the start of each download and set by cancelDownload; being atomic, a set from
    * another thread is seen by the copy loop at its next chunk.
    */
   private final AtomicBoolean loadCancelled = new AtomicBoolean(false);
   /**
    * Cleared at the start of each upload and set by cancelUpload; checked by every read of the
    * upload stream.
    */
   private final AtomicBoolean uploadCancelled = new AtomicBoolean(false);

   /**
    * Lower-cased file suffixes; an empty array means every file passes matchesExtension.
    */
   private String[] extensions = new String[] {};
   /**
    * DAV hrefs of folders to leave out of listings; this is compared against the href, not the
    * display name.
    */
   private Set<String> names = new HashSet<String>();

   /**
    * Both listeners start as no-op objects and the setters ignore null, so the transfer code calls
    * them without null checks.
    */
   private DownloadHandler loadListener = new NoOpFileListener();
   private TransferProgressListener progressListener = new EmptyNotifier(this);

   /**
    * newInstance can throw XmlPullParserException, which the constructor declares. One factory
    * serves every parser this client creates.
    */
   private XmlPullParserFactory xmlPullParserFactory = XmlPullParserFactory.newInstance();
   private PassportAuthClient webConnection;
   private FileConnection fileConnection;

   static {
      // Stops records from reaching the root logger's console handler; output depends entirely on
      // addLogHandler.
      log.setUseParentHandlers(false);
   }

   /**
    * Opens the web connection first and then the file connection. If the second fails, the finally
    * block closes the first, so a failed constructor leaves no open connection. A
    * ConnectionException is logged and rethrown as a SkyDriveException, while any other failure
    * propagates as is, still with the web connection closed.
    */
   public SkyDriveClient(final String login, final String password, final boolean tryEstablishCyrillicSupport)
         throws AuthenticationException, IOException, HttpStatusException, XmlPullParserException, SkyDriveException, LoginException {
      // Must happen before any newPullParser call: with namespaces on, getName returns local names
      // such as "response" without a prefix, which the parsers below compare against.
      xmlPullParserFactory.setNamespaceAware(true);
      webConnection = new PassportAuthClient(login, password, false);
      boolean opened = false;
      try {
         fileConnection = new FileConnection(login, password, false);
         opened = true;
      }
      catch (ConnectionException e) {
         log.log(Level.WARNING, "failed to establish files loading connection", e);
         e.printStackTrace();
         throw new SkyDriveException("SkyDrive.LiveHttp", e.getMessage());
      }
      finally {
         if (!opened) {
            webConnection.close();
         }
      }
   }

   /**
    * A null argument keeps the current listener instead of clearing it.
    */
   public final void setLoadListener(final DownloadHandler loadListener) {
      if (null != loadListener) {
         this.loadListener = loadListener;
      }
   }

   /**
    * A null argument keeps the current listener; this listener receives progress for both uploads
    * and downloads.
    */
   public final void setProgressListener(final TransferProgressListener progressListener) {
      if (null != progressListener) {
         this.progressListener = progressListener;
      }
   }

   /**
    * Releases both connections; the client is not meant for further requests afterwards.
    */
   public final void close() {
      webConnection.close();
      fileConnection.close();
   }

   /**
    * Static, so the handler applies to every instance; it is also registered with the two
    * connection classes so their records reach the same place.
    */
   public static void addLogHandler(final Handler handler) {
      if (null != handler) {
         log.addHandler(handler);
         FileConnection.addLogHandler(handler);
         PassportAuthClient.addLogHandler(handler);
      }
   }

   /**
    * Replaces the whole set; duplicate names collapse into one entry.
    */
   public final void setNames(final String... names) {
      if (null == names) {
         throw new IllegalArgumentException("'names' must be non-null reference");
      }
      this.names.clear();
      this.names.addAll(Arrays.asList(names));
   }

   /**
    * Keeps the caller's array and lower-cases its elements in place, so the caller sees the
    * change. A null element throws NullPointerException after the field has already been
    * reassigned.
    */
   public final void setExtensions(final String... extensions) {
      if (null == extensions) {
         throw new IllegalArgumentException("'extensions' must be non-null reference");
      }
      this.extensions = extensions;
      for (int i = 0; i < extensions.length; i++) {
         extensions[i] = extensions[i].toLowerCase();
      }
   }


   /**
    * Returns the kept roots plus the children of the user's root folder. Parse errors become
    * SkyDriveException, a missing body becomes IllegalArgumentException, and the response is
    * closed on every path.
    */
   public final List<SkyDriveEntry> loadRootFolders() throws IOException, ConnectionException, SkyDriveException, HttpStatusException, AuthenticationException {
      log.info("loading root SkyDrive folders...");
      final HttpResponse response = webConnection.sendSoapRequest("http://docs.live.net/SkyDocsService.svc", "GetWebAccountInfo", soapAccountInfoRequest);
      try {
         // Anything other than 200 stops here with HttpStatusException before the body is read.
         checkResponse(response, 200);
         final InputStream skyDriveResponse = HttpTransport.getContentStream(response);
         if (null != skyDriveResponse) {
            log.info("parsing \"Windows Live SkyDrive Save to Web SOAP Web Service\" response");
            final XmlPullParser parser = xmlPullParserFactory.newPullParser();
            // Decodes the body as UTF-8 whatever the response headers say.
            parser.setInput(new InputStreamReader(skyDriveResponse, utf8Charset));
            final ArrayList<SkyDriveEntry> roots = new ArrayList<SkyDriveEntry>();
            // Names the field that the next TEXT event is written into; each end tag resets it to
            // DUMMY, so text between elements does not land in DavUrl or DisplayName.
            SkyDriveEntry.ItemField currentField = SkyDriveEntry.ItemField.DUMMY;
            int event = parser.getEventType();
            SkyDriveEntry root = null;
            String rootDavUrl = null;
            boolean isAppFolder = false;
            while (event != XmlPullParser.END_DOCUMENT) {
               final String tagName = parser.getName();
               if (event == XmlPullParser.START_TAG) {
                  // A Document element starts a new entry but does not mark it; it is kept only if
                  // a later IsNotebook says true.
                  if ("Document".equals(tagName)) {
                     root = new SkyDriveEntry();
                     root.setFolder(true);
                  }
                  else if ("Library".equals(tagName)) {
                     // A Library element starts an entry that is marked for keeping at once,
                     // unless a later IsNotebook reads false.
                     root = new SkyDriveEntry();
                     root.setFolder(true);
                     isAppFolder = true;
                  }
                  else if ("DavUrl".equals(tagName)) {
                     currentField = SkyDriveEntry.ItemField.DAV_URL;
                  }
                  else if ("DisplayName".equals(tagName)) {
                     currentField = SkyDriveEntry.ItemField.DISPLAY_NAME_AND_PATH;
                  }
                  else if ("RootDavUrl".equals(tagName)) {
                     // Advances to the element's content to read it directly. If the element is
                     // empty, the parser is on the END_TAG and getText returns null. The following
                     // next() then skips that END_TAG's handling.
                     parser.next();
                     rootDavUrl = parser.getText();
                  }
                  else if ("IsNotebook".equals(tagName)) {
                     parser.next();
                     // Overrides the mark set by Library. For example, a Library with IsNotebook
                     // "false" is dropped, and a Document with "TRUE" is kept, since the
                     // comparison ignores case.
                     isAppFolder = "true".equalsIgnoreCase(parser.getText());
                  }
               }
               else if (event == XmlPullParser.END_TAG) {
                  // Only marked entries reach this check. They are kept when both name and DAV URL
                  // arrived; otherwise the missing fields are logged and the entry is dropped.
                  if (("Library".equals(tagName) || "Document".equals(tagName)) && isAppFolder) {
                     final String name = root.getDisplayName();
                     final String davUrl = root.getDavUrl();
                     if (null != name && null != davUrl) {
                        roots.add(root);
                     }
                     else {
                        if (null != name || null != davUrl) {
                           if (null == name) {
                              log.info("illegal data came from server for SkyDrive root" + davUrl + ": 'DavUrl' was not found");
                           }
                           else {
                              log.info("illegal data came from server for SkyDrive root" + name + ": 'DisplayName' was not found");
                           }
                        }
                        else {
                           log.info("illegal data came from server for SkyDrive root: 'DisplayName' and 'DavUrl' were not found");
                        }
                     }
                     // Cleared so that the next Document starts unmarked.
                     isAppFolder = false;
                  }
                  currentField = SkyDriveEntry.ItemField.DUMMY;
               }
               else if (event == XmlPullParser.TEXT) {
                  // Writes the text through the ItemField chosen by the last start tag into the
                  // entry being built.
                  currentField.apply(root, parser.getText());
               }
               event = parser.next();
            }
            // RootListing pairs the kept roots with the RootDavUrl value; getUserRoot may return
            // null, in which case no children are added.
            final RootListing rootListing = new RootListing(roots, rootDavUrl);
            final SkyDriveEntry rootDirectory = rootListing.getUserRoot();
            if (null != rootDirectory) {
               // Any failure while listing the user's root, including runtime errors, is only
               // logged, so the method still returns the roots found so far.
               try {
                  final ArrayList<SkyDriveEntry> children = listChildren(rootDirectory);
                  if (children.size() > 0) {
                     for (final SkyDriveEntry child : children) {
                        // Each child is stored in the listing's map under its display name, so it
                        // joins the returned list beside the roots.
                        rootListing.getRoots().put(child.getDisplayName(), child);
                     }
                  }
               }
               catch (final Throwable e) {
                  log.severe("failed to extract user's root directory content");
                  e.printStackTrace();
               }
            }
            // A new list of the map's values; its order follows the map, not the server response.
            return new ArrayList<SkyDriveEntry>(rootListing.getRoots().values());
         }
         // Reached only when getContentStream returned null; the finally block still closes the
         // response.
         throw new IllegalArgumentException("'skyDriveResponse' must be non-null reference");
      }
      catch (final XmlPullParserException e) {
         log.log(Level.WARNING, "failed to parse XML from response", e);
         e.printStackTrace();
         throw new SkyDriveException("SkyDrive.Info", "invalid XML data came from server: " + e.getMessage());
      }
      finally {
         HttpTransport.closeResponse(response);
      }
   }

   /**
    * Costs one PROPFIND plus one cell-storage POST per file, so a folder with 5 files makes 6
    * requests. A failure on any ETag aborts the whole listing.
    */
   public final ArrayList<SkyDriveEntry> listChildren(final SkyDriveEntry parentFolder) throws IOException, ConnectionException, SkyDriveException,
         HttpStatusException, AuthenticationException {
      if (null == parentFolder) {
         throw new IllegalArgumentException("'parent' must be non-null reference");
      }
      if (!parentFolder.isFolder()) {
         throw new IllegalArgumentException(parentFolder.getDisplayName() + " is not a folder");
      }
      log.info("loading children files for folder " + parentFolder.getDisplayName() + "...");
      final HttpResponse response = sendPropfind(parentFolder);
      try {
         // WebDAV PROPFIND success is 207 Multi-Status; a plain 200 is rejected here.
         checkResponse(response, 207);
         final String contentTypeHeaderValue = HttpTextUtils.getHeaderValue(response, "Content-Type");
         if (null != contentTypeHeaderValue) {
            // The encoding check only logs; parsing below always decodes as UTF-8.
            if (!contentTypeHeaderValue.toUpperCase().contains(utf8Charset)) {
               log.severe("unsupported WebDAV response encoding: " + contentTypeHeaderValue);
            }
         }
         else {
            log.severe("WebDAV response encoding has not come");
         }
         final ArrayList<SkyDriveEntry> files = parseWebDavResponse(parentFolder, HttpTransport.getContentStream(response));
         log.info(files.size() + " files found");
         for (final SkyDriveEntry file : files) {
            if (!file.isFolder()) {
               // Folders get no ETag. Files need one, because downloadFile refuses an entry whose
               // ETag is null.
               file.setEtag(getFileEtag(file));
            }
         }
         return files;
      }
      catch (final XmlPullParserException e) {
         log.log(Level.WARNING, "failed to parse XML from response", e);
         e.printStackTrace();
         throw new SkyDriveException("SkyDrive.WebDav", "invalid XML data came from server: " + e.getMessage());
      }
      finally {
         HttpTransport.closeResponse(response);
      }
   }

   /**
    * The caller owns the returned response and must close it.
    */
   private HttpResponse sendPropfind(final SkyDriveEntry folder) throws IOException, SkyDriveException, AuthenticationException {
      if (null == folder) {
         throw new IllegalArgumentException("'davFolder' must be non-null reference");
      }
      // The DAV URL is used as the request address, with "^" sent as "%5E".
      final PassportAuthClient.RequestSpec request = PassportAuthClient.newRequest("PROPFIND", folder.getDavUrl().replace("^", encodedCaret));
      // Depth 1 asks for the folder itself plus its direct children only, which is the shape
      // parseWebDavResponse expects: a first response for the folder, then one per child.
      request.addHeader("Depth", "1");
      request.addHeader("translate", "f");
      return webConnection.execute(request);
   }

   /**
    * Logs the status line, then leaves the comparison against expectedCode to
    * HttpTransport.validateStatus, whose HttpStatusException carries the status used by callers
    * such as downloadFile and findMissingFolders.
    */
   private static void checkResponse(final HttpResponse response, final int expectedCode) throws HttpStatusException {
      log.info("came response: " + response.getStatusLine().getReasonPhrase() + ": " + response.getStatusLine().getStatusCode());
      HttpTransport.validateStatus(response, expectedCode);
   }

   /**
    * Posts a cell-storage request for the file and reads the Etag attribute out of the XML part of
    * the multipart reply. Folders and null are rejected before any request is sent.
    */
   public final String getFileEtag(final SkyDriveEntry file) throws IOException, HttpStatusException, SkyDriveException, ConnectionException,
         XmlPullParserException, AuthenticationException {
      if (null == file) {
         throw new IllegalArgumentException("'file' must be non-null reference");
      }
      if (file.isFolder()) {
         throw new IllegalArgumentException(file.getDisplayName() + " is a folder: can get ETag only for files");
      }
      log.info("loading Etag for file " + file.getDisplayName());
      final String encodedUrl = file.getDavUrl().replace("^", encodedCaret);
      // The service endpoint is addressed under the file's own URL, so each file needs its own
      // request.
      final String requestUrl = encodedUrl + "/_vti_bin/cellstorage.svc/CellStorageService";
      final PassportAuthClient.RequestSpec request = PassportAuthClient.newRequest("POST", requestUrl);
      // The boundary and start values must match the delimiter lines and Content-ID inside
      // cellStorageRequestTemplate, or the server cannot split the body.
      request.setContentType("multipart/related; type=\"application/xop+xml\"; boundary=\"urn:uuid:54372e04-7f9c-4c73-a80e-de0558c66dc6\"" +
            "; start=\"<fed40e19-685a-4d4c-9de4-e36de1923413@tempuri.org>\"; start-Info=\"text/xml; charset=utf-8\"");
      request.setBody(String.format(cellStorageRequestTemplate, encodedUrl));
      request.addHeader("SOAPAction", "\"http://schemas.microsoft.com/sharepoint/soap/ICellStorages/ExecuteCellStorageRequest\"");
      request.addHeader("User-Agent", "Microsoft Office OneNote 2010");
      request.addHeader("Cache-Control", "no-cache");
      request.addHeader("Connection", "Keep-Alive");
      request.addHeader("Pragma", "no-cache");
      log.info("sending request to " + requestUrl);
      final HttpResponse response = webConnection.execute(request);
      try {
         checkResponse(response, 200);
         log.info("parsing response");
         final Header header = response.getFirstHeader("Content-Type");
         if (null == header) {
            log.warning("\"Content-Type\" header was not found in response, considering response as invalid");
            throw new SkyDriveException("SkyDrive.CellStorage", "content type has not been provided");
         }
         // Finds the boundary among the Content-Type parameters. For example, ' boundary="abc"'
         // split on quotes gives [" boundary=", "abc"], so the tag is "abc". An unquoted
         // boundary=abc yields one token and fails below.
         for (final String description : header.getValue().split(";")) {
            if (description.trim().startsWith("boundary")) {
               final String[] tokens = description.split("\"");
               if (1 < tokens.length) {
                  final String tag = tokens[1];
                  // No charset is given, so this reader decodes with the platform default.
                  final BufferedReader reader = new BufferedReader(new InputStreamReader(HttpTransport.getContentStream(response)), readerBufferSize);
                  // Each pass reads the headers of the next part. The loop ends when skipUntil
                  // returns true, after which the warning below is logged and the search moves on
                  // to any remaining Content-Type parameters.
                  while (!HttpTextUtils.skipUntil(reader, tag)) {
                     log.info("parsing content headers...");
                     final HashMap<String, String> headers = HttpTextUtils.readHeaders(reader);
                     final String contentId = headers.get("Content-ID");
                     final String contentType = headers.get("Content-Type");
                     // The XML part is recognised by this Content-ID or by an XOP content type.
                     // Only its first line is parsed, so the XML must arrive on a single line.
                     if ("<http://wcf.storage.live.com/0>".equals(contentId) || (null != contentType && contentType.contains("application/xop+xml"))) {
                        final String xmlDescription = reader.readLine();
                        if (null != xmlDescription) {
                           return parseEtag(xmlDescription);
                        }
                        throw new SkyDriveException("SkyDrive.CellStorage", "xml with file Etag has not been provided");
                     }
                     log.info("Content-ID or Content-Type says that content is not an XML with Etag");
                  }
                  // Falls through to the remaining Content-Type parameters; if no other boundary
                  // parameter exists, the method ends in the exception below.
                  log.warning(tag + " tag was not found in content");
               }
               else {
                  log.warning("'boundary' parameter has invalid format; expected: boundary=\"XXX\"");
                  throw new SkyDriveException("SkyDrive.CellStorage", "content type format 'boundary' token is broken");
               }
            }
         }
         log.warning("possible: no 'boundary' parameter was not provided in expected multipart/related format desc");
         throw new SkyDriveException("SkyDrive.CellStorage", "content type format does not contain necessary tokens");
      }
      finally {
         HttpTransport.closeResponse(response);
      }
   }

   /**
    * Returns the Etag of the first SubResponseData element that has one; a SubResponseData without
    * it is skipped, and if none qualifies a SkyDriveException is thrown.
    */
   private String parseEtag(final String fileXmlDescription) throws XmlPullParserException, SkyDriveException, IOException {
      if (null == fileXmlDescription) {
         throw new IllegalArgumentException("'fileXmlDescription' must be non-null reference");
      }
      log.info("parsing XML with Etag");
      final XmlPullParser parser = xmlPullParserFactory.newPullParser();
      parser.setInput(new StringReader(fileXmlDescription));
      int event = parser.getEventType();
      while (event != XmlPullParser.END_DOCUMENT) {
         if (event == XmlPullParser.START_TAG) {
            if ("SubResponseData".equals(parser.getName())) {
               // A null namespace tells XmlPullParser not to check the attribute's namespace, so
               // an unprefixed Etag attribute matches.
               final String etag = parser.getAttributeValue(null, "Etag");
               if (null != etag) {
                  return etag;
               }
               log.info("'SubResponseData' found, but 'Etag' attribute was not");
            }
         }
         event = parser.next();
      }
      log.info("'SubResponseData' tag with 'Etag' attribute was not found in XML");
      throw new SkyDriveException("SkyDrive.CellStorage", "Etag attribute did not come with SOAP");
   }

   /**
    * Streams the local file as a PUT body, reporting bytes read to progressListener.
    */
   public final void uploadFile(final SkyDriveEntry remoteFile, final File file) throws AuthenticationException, IOException, SkyDriveException {
      if (null == remoteFile) {
         throw new IllegalArgumentException("'remoteFile' must be non-null reference");
      }
      if (null == file) {
         throw new IllegalArgumentException("'localPath' must be non-null reference");
      }
      log.info("sending file " + file.getName() + " into " + remoteFile.getDisplayName());
      // Cleared here, so a cancelUpload call made before this point does not stop the new upload.
      uploadCancelled.set(false);
      final PassportAuthClient.RequestSpec builder = new PassportAuthClient.RequestSpec("PUT", remoteFile.getDavUrl());
      final FileInputStream fileStream = new FileInputStream(file);
      try {
         // The wrapper lets every read see the cancel flag and report progress. Once cancelled,
         // reads return -1, ending the body early even though the declared length is the full file
         // size.
         builder.setStream(new InputStream() {

            // Negative values, which mark end of stream, are not reported.
            private void reportProgress(final int value) {
               if (0 <= value) {
                  progressListener.onProgress(value);
               }
            }

            @Override
            public final int available() throws IOException {
               return fileStream.available();
            }

            @Override
            public final int read(final byte[] buffer) throws IOException {
               if (uploadCancelled.get()) {
                  return -1;
               }
               final int result = fileStream.read(buffer);
               reportProgress(result);
               return result;
            }

            @Override
            public final int read(byte[] buffer, int offset, int count) throws IOException {
               if (uploadCancelled.get()) {
                  return -1;
               }
               final int result = fileStream.read(buffer, offset, count);
               reportProgress(result);
               return result;
            }

            @Override
            public final long skip(final long byteCount) throws IOException {
               final long result = fileStream.skip(byteCount);
               // The skipped count is reported as progress, cast to int.
               reportProgress((int) result);
               return result;
            }

            @Override
            public final int read() throws IOException {
               if (uploadCancelled.get()) {
                  return -1;
               }
               final int result = fileStream.read();
               // A single-byte read counts as 1, and end of stream counts as 0.
               reportProgress(result >= 0 ? 1 : 0);
               return result;
            }
         }, ErrorUtil.fileLength(file));
         // The total is the file's length, matching the length passed with the stream above.
         progressListener.setTotal(ErrorUtil.fileLength(file));
         final HttpResponse response = webConnection.execute(builder);
         try {
            final int status = response.getStatusLine().getStatusCode();
            log.info("came response: " + response.getStatusLine().getReasonPhrase() + ": " + status);
            // Any 2xx status counts as success, for example 201 Created or 204 No Content.
            if (status < 200 || status >= 300) {
               throw new SkyDriveException("SkyDrive.WebDav", "file upload failed with HTTP status " + status);
            }
         }
         finally {
            HttpTransport.closeResponse(response);
         }
         log.info("file has been sent");
      }
      finally {
         // Runs on success and failure alike, so the listener's total is cleared and the local
         // file is closed even after an exception.
         progressListener.reset();
         fileStream.close();
      }
   }

   /**
    * Downloads into a file under localPath named by the item's display name, deleting it unless the
    * whole body arrives.
    */
   public final void downloadFile(final SkyDriveEntry file, final File localPath) throws ConnectionException, IOException, HttpStatusException,
         NotFoundException, TransferException {
      if (null == file) {
         throw new IllegalArgumentException("'file' must be non-null reference");
      }
      if (file.isFolder()) {
         throw new IllegalArgumentException(file.getDisplayName() + " is a folder");
      }
      // The ETag normally comes from listChildren through getFileEtag and is passed along to
      // fetchFile.
      if (null == file.getEtag()) {
         throw new IllegalArgumentException("ETag for " + file.getDisplayName() + " was not provided");
      }
      if (null == localPath) {
         throw new IllegalArgumentException("'localPath' must be non-null reference");
      }
      log.info("loading file " + file.getDisplayName() + " into " + localPath.getPath());
      // Resolved before any request, so a name escaping localPath fails without network traffic.
      final File localFile = resolveLocalFile(localPath, file.getDisplayName());
      HttpResponse response = null;
      // Cleared here, so a cancelDownload call made before this point is ignored.
      loadCancelled.set(false);
      boolean success = false;
      try {
         response = fileConnection.fetchFile(file.getDavUrl(), file.getEtag());
         // Returning here leaves success false, so the finally block deletes any existing file at
         // localFile, including one that was there before this call.
         if (loadCancelled.get()) {
            return;
         }

         // A create failure is only logged; opening the FileOutputStream below then reports the
         // real error.
         if (!localFile.exists() && !localFile.createNewFile()) {
            log.warning("failed to create file " + localFile.getPath());
         }
         log.info("response with content came: loading...");
         final InputStream stream = HttpTransport.getContentStream(response);
         // HttpEntity reports -1 when the length is unknown, and the truncation check below is
         // then skipped.
         final long contentLength = response.getEntity().getContentLength();
         loadListener.onFile(contentLength, localPath);
         progressListener.setTotal(contentLength);
         log.info("content length: " + contentLength);

         FileOutputStream localStream = null;
         try {
            long bytesLoaded = 0L;
            localStream = new FileOutputStream(localFile);
            final byte[] buffer = new byte[bufferSize];
            int read;
            while (true) {
               // Checked before every chunk. A cancel returns without setting success, so the
               // partly written file is deleted.
               if (loadCancelled.get()) {
                  return;
               }
               try {
                  read = stream.read(buffer);
                  if (read >= 0) {
                     bytesLoaded += read;
                     // Download progress goes to progressListener, which took its total from
                     // setTotal above.
                     progressListener.onProgress(read);
                     localStream.write(buffer, 0, read);
                     continue;
                  }
                  log.info("content loaded");
                  // Detects an early close when the length is known. For example, a length of 1000
                  // with 600 bytes read throws ConnectionClosedException, and the finally block
                  // removes the file.
                  if (0L < contentLength && contentLength > bytesLoaded) {
                     log.info(bytesLoaded + " bytes came, but " + contentLength + " specified in HTTP header");
                     throw new ConnectionClosedException(String
                           .format("Connection had been closed by SkyDrive before all data from '%s' file was loaded", file.getDavUrl()));
                  }
                  success = true;
                  break;
               }
               catch (final SocketTimeoutException e) {
                  log.finer("SocketTimeoutException");
               }
            }
         }
         finally {
            progressListener.reset();
            if (null != localStream) {
               localStream.close();
            }
         }
      }
      catch (final HttpStatusException e) {
         // A 404 becomes NotFoundException carrying the entry; any other status is rethrown
         // unchanged.
         if (404 == e.getStatusCode()) {
            log.info("server returned 404: resource was not found");
            throw new NotFoundException(file);
         }
         log.info("server returned error: " + e.getMessage());
         throw e;
      }
      finally {
         // Any path that did not finish the copy, such as an exception, a cancel or truncation,
         // removes the target file so no partial download remains.
         if (!success) {
            if (localFile.exists() && !localFile.delete()) {
               log.severe("failed to delete loaded with errors file " + localFile.getPath());
            }
         }
         HttpTransport.closeResponse(response);
      }
   }

   /**
    * Compares canonical paths, so ".." segments and symbolic links are resolved first. For
    * example, folder "/data/notes" with name "../x" gives "/data/x", which does not start with
    * "/data/notes/" and throws IOException. The trailing separator keeps "/data/notes2/x" from
    * passing.
    */
   private static File resolveLocalFile(final File folder, final String name) throws IOException {
      final File localFile = new File(folder, name);
      final String basePath = new File(folder, "").getCanonicalPath();
      final String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
      if (!localFile.getCanonicalPath().startsWith(prefix)) {
         throw new IOException("file '" + name + "' resolves outside of " + folder.getPath());
      }
      return localFile;
   }

   /**
    * Builds one SkyDriveEntry per child response of a depth-1 PROPFIND, setting each child's path
    * from the source's path.
    */
   private ArrayList<SkyDriveEntry> parseWebDavResponse(final SkyDriveEntry source, final InputStream webDavResponse) throws XmlPullParserException, IOException {
      if (null == webDavResponse) {
         throw new IllegalArgumentException("'webDavResponse' must be non-null reference");
      }
      if (null == source) {
         throw new IllegalArgumentException("'source' must be non-null reference");
      }
      log.info("parsing WebDAV response for " + source.getDisplayName());
      final XmlPullParser parser = xmlPullParserFactory.newPullParser();
      parser.setInput(new InputStreamReader(webDavResponse, utf8Charset));
      final ArrayList<SkyDriveEntry> itemsList = new ArrayList<SkyDriveEntry>();
      SkyDriveEntry.ItemField currentField = SkyDriveEntry.ItemField.DUMMY;
      int event = parser.getEventType();
      // the first "response" element describes the source folder itself
      SkyDriveEntry file = source;
      // Counts completed response elements: 0 while inside the first one, which describes source
      // itself. For example, three responses produce the source update plus up to two children.
      int tag = 0;

      while (event != XmlPullParser.END_DOCUMENT) {
         final String tagName = parser.getName();

         if (event == XmlPullParser.START_TAG) {
            // Each later response starts a fresh entry; the conditions on tag stop the first
            // response from creating one.
            if (tag > 0 && "response".equals(tagName)) {
               file = new SkyDriveEntry();
            }
            else if (tag > 0 && "href".equals(tagName)) {
               // href, displayname and isFolder are only taken from child responses, so the
               // source's own values are not overwritten.
               currentField = SkyDriveEntry.ItemField.DAV_URL;
            }
            else if (tag > 0 && "displayname".equals(tagName)) {
               currentField = SkyDriveEntry.ItemField.DISPLAY_NAME;
            }
            else if (tag > 0 && "isFolder".equals(tagName)) {
               currentField = SkyDriveEntry.ItemField.IS_FOLDER;
            }
            else if ("getlastmodified".equals(tagName)) {
               currentField = SkyDriveEntry.ItemField.LAST_MODIFICATION_TIME;
            }
         }
         else if (event == XmlPullParser.END_TAG) {
            if ("response".equals(tagName)) {
               if (tag > 0) {
                  final String href = file.getDavUrl();
                  if (null != file.getDisplayName() && null != href) {
                     // Folders are kept unless their href is in names; files are kept when
                     // matchesExtension(href) is true, which it always is with no extensions set.
                     if (file.isFolder() ? !names.contains(href) : matchesExtension(href)) {
                        itemsList.add(file);
                        // The path is the parent's path plus "/" plus the display name, e.g. "/Notes"
                        // and "a.one" give "/Notes/a.one".
                        file.setPath(source.getPath() + "/" + file.getDisplayName());
                     }
                  }
                  else {
                     // Picks the log message by which of the two fields is missing; the entry is
                     // dropped in every case.
                     if (null == file.getDisplayName() && null == href) {
                        log.info("illegal data came from server: 'href' and 'displayname' were not found");
                     }
                     else if (null == file.getDisplayName()) {
                        log.info("illegal data came from server for " + href + ": 'href' was not found");
                     }
                     else {
                        log.info("illegal data came from server for " + file.getDisplayName() + ": 'displayname' was not found");
                     }
                  }
               }
               // Counted after the check, so the first response's end leaves tag at 1 and adds
               // nothing to the list.
               ++tag;
            }
            // Reset on every end tag, so only text directly inside a mapped element is applied.
            currentField = SkyDriveEntry.ItemField.DUMMY;
         }
         else if (event == XmlPullParser.TEXT) {
            currentField.apply(file, parser.getText());
         }

         event = parser.next();
      }
      return itemsList;
   }

   /**
    * Plain case-insensitive suffix test on the whole href. For example, with extensions ["one"],
    * "/a/b.ONE" matches, and so would any href ending in those letters, such as "phone".
    */
   private boolean matchesExtension(final String name) {
      if (extensions.length > 0) {
         for (final String extension : extensions) {
            if (name.toLowerCase().endsWith(extension)) {
               return true;
            }
         }
         return false;
      }
      return true;
   }

   /**
    * Parses the same account-info XML as loadRootFolders, with the same keep rules, but decodes
    * with the platform default charset and returns the RootListing directly.
    */
   private RootListing parseRootResponse(final InputStream skyDriveResponse) throws XmlPullParserException, IOException {
      if (null == skyDriveResponse) {
         throw new IllegalArgumentException("'skyDriveResponse' must be non-null reference");
      }
      log.info("parsing \"Windows Live SkyDrive Save to Web SOAP Web Service\" response");
      final XmlPullParser parser = xmlPullParserFactory.newPullParser();
      parser.setInput(new InputStreamReader(skyDriveResponse));
      final ArrayList<SkyDriveEntry> roots = new ArrayList<SkyDriveEntry>();
      SkyDriveEntry.ItemField currentField = SkyDriveEntry.ItemField.DUMMY;
      int event = parser.getEventType();
      SkyDriveEntry root = null;
      String rootDavUrl = null;
      boolean isAppFolder = false;
      while (event != XmlPullParser.END_DOCUMENT) {
         final String tagName = parser.getName();
         if (event == XmlPullParser.START_TAG) {
            if ("Document".equals(tagName)) {
               root = new SkyDriveEntry();
               root.setFolder(true);
            }
            else if ("Library".equals(tagName)) {
               root = new SkyDriveEntry();
               root.setFolder(true);
               isAppFolder = true;
            }
            else if ("DavUrl".equals(tagName)) {
               currentField = SkyDriveEntry.ItemField.DAV_URL;
            }
            else if ("DisplayName".equals(tagName)) {
               currentField = SkyDriveEntry.ItemField.DISPLAY_NAME_AND_PATH;
            }
            else if ("RootDavUrl".equals(tagName)) {
               parser.next();
               rootDavUrl = parser.getText();
            }
            else if ("IsNotebook".equals(tagName)) {
               parser.next();
               isAppFolder = "true".equalsIgnoreCase(parser.getText());
            }
         }
         else if (event == XmlPullParser.END_TAG) {
            if (("Library".equals(tagName) || "Document".equals(tagName)) && isAppFolder) {
               final String name = root.getDisplayName();
               final String davUrl = root.getDavUrl();
               if (null != name && null != davUrl) {
                  roots.add(root);
               }
               else {
                  logRootError(name, davUrl);
               }
               isAppFolder = false;
            }
            currentField = SkyDriveEntry.ItemField.DUMMY;
         }
         else if (event == XmlPullParser.TEXT) {
            currentField.apply(root, parser.getText());
         }
         event = parser.next();
      }
      return new RootListing(roots, rootDavUrl);
   }

   /**
    * Chooses one of three messages depending on which of name and davUrl is null.
    */
   private static void logRootError(final String name, final String davUrl) {
      if (null != name || null != davUrl) {
         if (null == name) {
            log.info("illegal data came from server for SkyDrive root" + davUrl + ": 'DavUrl' was not found");
         }
         else {
            log.info("illegal data came from server for SkyDrive root" + name + ": 'DisplayName' was not found");
         }
      }
      else {
         log.info("illegal data came from server for SkyDrive root: 'DisplayName' and 'DavUrl' were not found");
      }
   }

   /**
    * Chooses a message from which of the entry's display name and the given name is null.
    */
   private static void logHrefError(final SkyDriveEntry root, final String name) {
      if (null != root.getDisplayName() || null != name) {
         if (null == root.getDisplayName()) {
            log.info("illegal data came from server for " + name + ": 'href' was not found");
         }
         else {
            log.info("illegal data came from server for " + root.getDisplayName() + ": 'displayname' was not found");
         }
      }
      else {
         log.info("illegal data came from server: 'href' and 'displayname' were not found");
      }
   }

   /**
    * Sends a PROPFIND for each path. A 302 reply marks the path missing: it is removed from the
    * caller's list in place and added to the result. For example, ["a","b"] where only "b" gets
    * 302 returns ["b"] and leaves the input as ["a"].
    */
   public final ArrayList<String> findMissingFolders(final ArrayList<String> remoteFolders) {
      if (null == remoteFolders) {
         throw new IllegalArgumentException("'remoteFolders' must be non-null reference");
      }
      final ArrayList<String> missingItems = new ArrayList<String>();
      final Iterator<String> misingFolders = remoteFolders.iterator();
      while (misingFolders.hasNext()) {
         final String folder = misingFolders.next();
         HttpResponse response = null;
         try {
            // Each path is wrapped in a SkyDriveEntry only so that sendPropfind can take its DAV
            // URL.
            response = sendPropfind(new SkyDriveEntry(folder));
            checkResponse(response, 207);
         }
         catch (final HttpStatusException e) {
            if (302 == e.getStatusCode()) {
               log.log(Level.INFO, folder + " not found on server: excluding from sync list", e);
               missingItems.add(folder);
               misingFolders.remove();
            }
            else {
               log.log(Level.INFO, folder + ": unexpected error while checking on server", e);
               e.printStackTrace();
            }
         }
         catch (final Throwable e) {
            log.log(Level.INFO, folder + ": unexpected error while checking on server", e);
            e.printStackTrace();
         }
         finally {
            // Runs for every path, including failures where response is still null.
            HttpTransport.closeResponse(response);
         }
      }
      return missingItems;
   }

   /**
    * Only sets the flag; a running download stops before its next chunk, and the next downloadFile
    * call clears it again.
    */
   public final void cancelDownload() {
      log.info("user requested file loading cancel");
      loadCancelled.set(true);
   }

   /**
    * Only sets the flag; the running upload's next read returns end of stream, and the next
    * uploadFile call clears it again.
    */
   public final void cancelUpload() {
      log.info("user requested file uploading cancel");
      uploadCancelled.set(true);
   }
}
