package com.gallevia.mobilenoter.sync.service;

import unnamed.CloudFile;
import unnamed.Mapper;

/**
 * Maps a cloud file to the name that the session resolver gives for its id.
 */
final class SyncService$1 implements Mapper {
    private SyncService service;
    private SyncService.SyncSession session;

    SyncService$1(SyncService service, SyncService.SyncSession session) {
        this.service = service;
        this.session = session;
    }

    @Override
    public final Object convert(Object input) {
        // Input must be a CloudFile, or the cast throws.
        CloudFile file = (CloudFile) input;
        return lookupName(file);
    }

    private String lookupName(CloudFile file) {
        return session.nameResolver.resolve(file.getId());
    }

}
