package com.jallarix.OneNoteParser.model.OneStore;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Root;

/**
 * Start of an object group (0x0B4).
 */
@Default
@Root(strict = false)
public final class GuidOnlyNode extends ExtendedGuidNode
{
}
