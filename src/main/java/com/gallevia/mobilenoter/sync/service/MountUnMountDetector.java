/*
 * On a media-mounted broadcast, rewrites the stored notebook paths. Paths outside the external
 * storage directory come first as they are. Paths under it are passed through ListUtils.filter and
 * appended after them.
 */
package com.gallevia.mobilenoter.sync.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;

import unnamed.ListUtils;
import unnamed.SyncSettings;

public final class MountUnMountDetector extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        // A null context or intent, or any other action, leaves the settings untouched.
        if ((context != null) && (intent != null) && (Intent.ACTION_MEDIA_MOUNTED.equals(intent.getAction()))) {
            SyncSettings prefs = new SyncSettings(context);
            String[] paths = prefs.getNotebookPaths();
            File sdCardDir = Environment.getExternalStorageDirectory();
            ArrayList<String> pathsMediaReturned = new ArrayList<String>(paths.length);
            ArrayList<String> pathsMediaRemoved = new ArrayList<String>();
            for (String path : paths) {
                // A plain prefix test: with storage at /sdcard, both /sdcard/notes and
                // /sdcardX/notes count as under it.
                if (path.startsWith(sdCardDir.getPath())) {
                    pathsMediaReturned.add(path);
                } else {
                    pathsMediaRemoved.add(path);
                }
            }
            pathsMediaRemoved.addAll(ListUtils.filter(pathsMediaReturned));
            prefs.setNotebookPaths(pathsMediaRemoved.toArray(new String[pathsMediaRemoved.size()]));
        }
    }

}
