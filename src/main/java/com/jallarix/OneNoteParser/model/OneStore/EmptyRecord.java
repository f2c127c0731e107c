package com.jallarix.OneNoteParser.model.OneStore;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Root;

/**
 * A record without fields.
 */
@Default
@Root(strict = false)
public final class EmptyRecord
{
}
