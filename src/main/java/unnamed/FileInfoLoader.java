package unnamed;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Pair;

import com.gallevia.mobilenoter.direct.R;

import java.io.IOException;
import java.net.UnknownHostException;
import java.util.List;

import org.xmlpull.v1.XmlPullParserException;

/**
 * Loads the children of one SkyDrive folder off the UI thread: the account's roots for the
 * SkyDrive root (an item without a DAV URL), else the folder's listing. Without a session it opens
 * one from the stored credentials and hands it to the listener. In the result pair, first holds
 * the items, or null on failure, and second then holds the message to show.
 */
public final class FileInfoLoader extends AsyncTask<SkyDriveItem, Void, Pair<SkyDriveItem[], String>>
{
    private final Context context;
    private SkyDriveClient session;
    private boolean opened;
    private FileInfoListener listener;

    public FileInfoLoader(Context context, SkyDriveClient session)
    {
        this.context = context;
        this.session = session;
    }

    public final void setListener(FileInfoListener listener)
    {
        this.listener = listener;
    }

    @Override
    protected final Pair<SkyDriveItem[], String> doInBackground(SkyDriveItem... params)
    {
        String message;
        try {
            if (null == session) {
                CredentialStore credentials = new CredentialStore(context);
                session = new SkyDriveClient(credentials.getLogin(CredentialStore.CloudService.SKYDRIVE), credentials.getPassword(CredentialStore.CloudService.SKYDRIVE), false);
                // Only notebook files are listed besides folders.
                session.setExtensions(".one", ".onetoc2", ".onetoc");
                opened = true;
            }
            SkyDriveEntry folder = (SkyDriveEntry) params[0];
            List<SkyDriveEntry> children = (null == folder.getDavUrl()) ? session.loadRootFolders() : session.listChildren(folder);
            return new Pair<SkyDriveItem[], String>(children.toArray(new SkyDriveItem[children.size()]), null);
        } catch (AuthenticationException e) {
            message = context.getString(R.string.screen_directories_skydrive_authorization_error);
        } catch (UnknownHostException e) {
            message = context.getString(R.string.sync_error_skydrive_unexpected_io_unknown_host);
        } catch (IOException e) {
            message = context.getString(R.string.sync_error_skydrive_unexpected_io) + ": " + e.getMessage();
        } catch (HttpStatusException e) {
            message = context.getString(R.string.sync_error_skydrive_server_reported_error) + ": " + e.getStatusCode() + ": " + e.getReason();
        } catch (XmlPullParserException e) {
            message = context.getString(R.string.sync_error_skydrive_bad_xml);
        } catch (SkyDriveException e) {
            message = String.format(context.getString(R.string.sync_error_skydrive_protocol_violation), e.getMessage());
        } catch (ConnectionException e) {
            message = String.format(context.getString(R.string.sync_error_skydrive_protocol_violation), e.getMessage());
        } catch (LoginException e) {
            message = context.getString(R.string.sync_error_skydrive_ssl_exception) + ": " + e.getMessage();
        }
        return new Pair<SkyDriveItem[], String>(null, message);
    }

    @Override
    protected final void onPostExecute(Pair<SkyDriveItem[], String> result)
    {
        // The session is handed over on the UI thread, before the items.
        if (opened) {
            listener.onResult(session);
        }
        if (null == result.first) {
            listener.onMessage(result.second);
        } else {
            listener.onItems(result.first);
        }
    }
}
