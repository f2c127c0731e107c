/*
 * Holds a single int named size, with a static serialized size of 4 and a static getChildren that
 * returns a new empty list on each call.
 */
package com.jallarix.OneNoteParser.model.OneStore;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Root;

@Default
@Root(strict=false)
public final class Int32Node {
    public int size;

    public static long serializedSize() {
        return 4;
    }

    public static List<ObjectReference> getChildren() {
        return new ArrayList<>();
    }
}
