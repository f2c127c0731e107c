/*
 * Binds HtmlContent with one optional child element declared only as Object; the ExtendedGUID is
 * transient and never serialized.
 */
package com.jallarix.OneNoteParser.model.OneNote.API;

import com.jallarix.OneNoteParser.model.OneStore.ExtendedGUID;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Transient;

@Default
@Root(name="HtmlContent", strict = false)
public class HtmlContent {

	@Element(required=false)
	public Object Item;

	@Transient
	public ExtendedGUID eguid;

}
