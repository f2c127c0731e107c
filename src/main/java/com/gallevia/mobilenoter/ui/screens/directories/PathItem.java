package com.gallevia.mobilenoter.ui.screens.directories;

import android.os.Environment;
import android.view.View;

import com.gallevia.mobilenoter.direct.R;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import unnamed.ObservableModel;
import unnamed.SearchEscaper;
import unnamed.SkyDriveEntry;

/**
 * List-item model for one stored directory path. It keeps the last segment as its name and a
 * display form relative to external storage.
 */
public final class PathItem extends ObservableModel {

    /**
     * Returns the last segment of the path.
     */
    private static String lastPathSegment(String s) {
        // Split drops trailing empty strings, so "/sdcard/Notes/" gives "Notes", just as
        // "/sdcard/Notes" does.
        final String[] segments = s.split(File.separator);
        return segments.length == 0 ? s : segments[segments.length - 1];
    }

    /**
     * Used to navigate to selected directory.
     * 
     * @uml.property name="listener"
     * @uml.associationEnd multiplicity="(0 1)"
     */
    final PathSelectListener listener;

    /**
     * The name of the selected directory.
     * 
     * @uml.property name="path"
     */
    final String path;

    /**
     * The name of the selected directory.
     * 
     * @uml.property name="name"
     */
    private final String name;

    /**
     * Stores relative path from SD card path.
     */
    private final String displayPath;

    /**
     * Initializes with the specified directory path.
     * 
     * @param directoryPath
     */
    public PathItem(final String directoryPath, final PathSelectListener listener) {

        // Only directoryPath is checked. A null listener is allowed and makes clicks do nothing.
        if (directoryPath == null) {
            throw new IllegalArgumentException("'directoryPath' must be non-null reference");
        }

        this.name = lastPathSegment(directoryPath);
        this.listener = listener;
        this.path = directoryPath;

        final String sdCardPath = Environment.getExternalStorageDirectory().getPath();

        // A path under external storage is shown relative to it. For example, "/mnt/sdcard" and
        // "/mnt/sdcard/Notes" give "/Notes". Any other path is shown whole.
        if (directoryPath.startsWith(sdCardPath)) {

            this.displayPath = directoryPath.substring(sdCardPath.length(), directoryPath.length());
        } else {
            this.displayPath = directoryPath;
        }
    }

    /**
     * Like java.io.File.getName(), but URL-decodes the name for SkyDrive paths.
     * Returns the given path unchanged if decoding is not supported.
     */
    public static String decodeFileName(final String fullPath) {
        String fileName;
        try {
            fileName = lastPathSegment(fullPath);
            // Only SkyDrive segments are URL-decoded. Other names are returned as split.
            if (SkyDriveEntry.isSkyDrivePath(fullPath)) {
                fileName = URLDecoder.decode(fileName, "UTF-8");
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            // The fallback returns the whole path, not just the last segment. UTF-8 is a charset
            // every Java platform must support.
            fileName = fullPath;
        }

        return fileName;

    }

    public final CharSequence getDisplayPath() {
        return SkyDriveEntry.isSkyDrivePath(this.displayPath) ? toSkyDriveLabel() : this.displayPath;
    }

    public final CharSequence getName() {
        try {
            if (SkyDriveEntry.isSkyDrivePath(this.displayPath)) {
                return URLDecoder.decode(this.name, "UTF-8");
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return this.name;
    }

    /**
     * Renames SkyDrive root folder.
     */
    private CharSequence toSkyDriveLabel() {
        // The "@skydrive" prefix is removed before decoding and added back after, so only the part
        // after it is decoded.
        return SearchEscaper.addPrefix(SkyDriveEntry.decodePath(SearchEscaper.removePrefix(this.displayPath, "@skydrive"), File.separatorChar), "@skydrive");
    }

    public final int getIconResource() {
        // Prefixes are tested on displayPath: Dropbox first, then SkyDrive. Everything else gets
        // the SD card icon.
        return this.displayPath.startsWith("@dropbox") ? R.drawable.dropbox_icon : this.displayPath.startsWith("@skydrive") ? R.drawable.skydrive_icon
                : R.drawable.i_path_sdcard;
    }

    public final View.OnClickListener getClickListener() {
        return new View.OnClickListener() {
            @Override
            public final void onClick(final View v) {
                if (listener != null) {
                    listener.onPathSelected(path);
                }
            }
        };
    }

    public static interface PathSelectListener {
        /**
         * Handles directory tree navigation.
         * 
         * @param newPath the name of the selected directory.
         */
        void onPathSelected(String newPath);
    }

}
