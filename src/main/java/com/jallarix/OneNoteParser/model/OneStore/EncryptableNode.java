package com.jallarix.OneNoteParser.model.OneStore;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Root;

/**
 * Start of a revision manifest: the revision id and the id of the revision it depends on.
 */
@Default
@Root(strict = false)
public abstract class EncryptableNode extends StoreNode
{
    public ExtendedGUID first;
    public ExtendedGUID second;

    public boolean isEncrypted()
    {
        return false;
    }
}
