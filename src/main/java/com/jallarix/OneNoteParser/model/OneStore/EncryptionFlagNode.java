/*
 * Encryptable node holding a size and an encryption type; it counts as encrypted only when the
 * type equals Encrypted.
 */
package com.jallarix.OneNoteParser.model.OneStore;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Root;

@Default
@Root(strict = false)
public class EncryptionFlagNode extends EncryptableNode
{
    public int size;
    public EncryptionType encryptionType;

    @Override
    public final boolean isEncrypted()
    {
        return EncryptionType.Encrypted == this.encryptionType;
    }

    @Override
    public long getSerializedSize(StoreNode.SizeVisitor visitor)
    {
        // A fixed 2 + 4 = 6 bytes, independent of the stored size field.
        long value = 0L;

        value += 2L;

        value += 4L;

        return value;
    }
}
