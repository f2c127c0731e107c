/*
 * Maps an OpenSections element: an optional ID, a currently-viewed flag that defaults to false,
 * and an inline list of Section children with no wrapper element.
 */
package com.jallarix.OneNoteParser.model.OneNote.API;

import com.jallarix.OneNoteParser.model.OneStore.ExtendedGUID;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Default;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Transient;

@Default
@Root(name="OpenSections",strict=false)
public class OpenSections {
	
	public static boolean isCurrentlyViewed_DefaultValue = false; 
	 
	@Attribute(required=false)
	public String ID;
	 
	@Attribute(required=false)
	public boolean isCurrentlyViewed = isCurrentlyViewed_DefaultValue;
	 
	/**
	 * Section elements sit directly under OpenSections. The list stays null when none are present.
	 */
	@ElementList(inline=true,entry="Section",name="Section",empty=true,required=false)
	public java.util.List<Section> Section;
	
	@Transient
	public ExtendedGUID eguid; // just a holder, not included in xml
}
