package com.jallarix.OneNoteParser.model.OneStore;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Root;

/**
 * Revision manifest start (0x01F) of a revision in a context other than the default one.
 */
@Default
@Root(strict = false)
public final class GuidTripleNode extends EncryptionFlagNode
{
    public ExtendedGUID third;
}
