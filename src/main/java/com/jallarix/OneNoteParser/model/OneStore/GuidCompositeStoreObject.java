package com.jallarix.OneNoteParser.model.OneStore;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.ElementArray;
import org.simpleframework.xml.Root;

/**
 * A read-only object declaration with a large reference count (0x0C5) and the MD5 hash of its data.
 */
@Default
@Root(strict = false)
public final class GuidCompositeStoreObject extends CompositeStoreObject
{
    @ElementArray(name = "md5Hash", entry = "md5Hash", empty = true, data = false, required = false)
    public byte[] md5Hash;
}
