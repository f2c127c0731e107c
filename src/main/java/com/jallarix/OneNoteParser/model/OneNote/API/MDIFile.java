/*
 * Binds an MDIFile element: optional document id and file index attributes, both kept as text,
 * plus one untyped Item child.
 */
package com.jallarix.OneNoteParser.model.OneNote.API;

import com.jallarix.OneNoteParser.model.OneStore.ExtendedGUID;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Transient;

@Default
@Root(name="MDIFile", strict = false)
public class MDIFile {

	@Attribute(required=false)
	public String idDocument;

	/**
	 * Same attribute name as Image's mdiFileIndex, and likewise held as a string.
	 */
	@Attribute(required=false)
	public String mdiFileIndex;

	@Element(required=false)
	public Object Item;

	@Transient
	public ExtendedGUID eguid;

}
