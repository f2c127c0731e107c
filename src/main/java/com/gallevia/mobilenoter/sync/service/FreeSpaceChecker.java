/*
 * Fails a download with a TransferException when the file system holding the given path has too
 * little room for it.
 */
package com.gallevia.mobilenoter.sync.service;

import android.os.StatFs;

import java.io.File;

import unnamed.DownloadHandler;
import unnamed.TransferException;

public final class FreeSpaceChecker implements DownloadHandler {

    @Override
    public final void onFile(long requiredBytes, File path) throws TransferException {
        StatFs fsInfo = new StatFs(path.getPath());
        // Block size is widened to long before multiplying, so large volumes don't overflow int;
        // an exact fit still passes.
        long freeSpace = (long) fsInfo.getBlockSize() * fsInfo.getAvailableBlocks();
        if (requiredBytes > freeSpace)
            throw new TransferException(requiredBytes, freeSpace);
    }

}
