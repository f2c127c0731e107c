package com.jallarix.OneNoteParser.model.OneStore;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Root;

/**
 * Reference to an object group list (0x0B0) with the object group id.
 */
@Default
@Root(strict = false)
public final class ReferenceGuidNode extends FileNodeListRoot
{
}
