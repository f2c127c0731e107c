/*
 * Store node holding one byte. Its static serialized size is 1, and createList returns a new,
 * empty, mutable list on each call.
 */
package com.jallarix.OneNoteParser.model.OneStore;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Root;

@Default
@Root(strict=false)
public final class ByteNode extends StoreNode {
    public byte value;

    public static long serializedSize() {
        return 1;
    }

    public static List<ObjectReference> createList() {
        return new ArrayList<>();
    }
}
