/*
 * Store node carrying a timestamp, a count and a short value. It reports a fixed serialized size
 * of 14, regardless of the visitor or the field contents.
 */
package com.jallarix.OneNoteParser.model.OneStore;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Root;

@Default
@Root(strict=false)
public class CompactNode extends EncryptableNode {
    public long timestamp;
    public int count;
    public short shortValue;

    @Override
    public final long getSerializedSize(StoreNode.SizeVisitor visitor) {
        return 14;
    }
}
