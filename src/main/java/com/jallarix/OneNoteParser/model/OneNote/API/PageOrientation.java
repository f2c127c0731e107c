/*
 * Maps a PageOrientation element with a single landscape flag.
 */
package com.jallarix.OneNoteParser.model.OneNote.API;

import com.jallarix.OneNoteParser.model.OneStore.ExtendedGUID;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Default;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Transient;

@Default
@Root(name="PageOrientation",strict=false)
public class PageOrientation {
	
	/**
	 * Copied at construction, so a missing landscape attribute reads as false.
	 */
	public static boolean landscape_DefaultValue = false;
	 
	@Attribute(required=false)
	public boolean landscape = landscape_DefaultValue;
	 
	@Transient
	public ExtendedGUID eguid; // just a holder, not included in xml
}
