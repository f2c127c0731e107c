/*
 * Binds a Notebooks element: inline Notebook entries plus single optional LiveSharedSections,
 * OpenSections and UnfiledNotes children.
 */
package com.jallarix.OneNoteParser.model.OneNote.API;

import com.jallarix.OneNoteParser.model.OneStore.ExtendedGUID;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Transient;

@Default
@Root(name="Notebooks", strict = false)
public class Notebooks {

	/**
	 * Optional single child: the field stays null when its element is missing.
	 */
	@Element(required=false)
	public LiveSharedSections LiveSharedSections;

	/**
	 * Inline: each Notebook element sits directly under Notebooks.
	 */
	@ElementList(entry="Notebook", inline = true, required = false, empty = true, name="Notebook", data = false)
	public java.util.List<Notebook> Notebook;

	@Element(required=false)
	public OpenSections OpenSections;

	@Element(required=false)
	public UnfiledNotes UnfiledNotes;

	@Transient
	public ExtendedGUID eguid;

}
