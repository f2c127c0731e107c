/*
 * Pairs an ObjectReference with an int index; a private helper reports a fixed size of 8.
 */
package com.jallarix.OneNoteParser.model.OneStore;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Root;

@Default
@Root(strict=false)
public final class ObjectRef {
    public ObjectReference ref;
    public int index;

    private long sizeOfRef() { return 8; }
}
