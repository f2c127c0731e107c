package com.jallarix.OneNoteParser.model.OneStore;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Root;

/**
 * Content recorded by a store parse.
 */
@Default
@Root(strict = false)
public final class StoreContent
{
}
