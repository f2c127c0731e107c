/*
 * Maps the optional AnchorPoint element onto two nullable Double coordinates for Simple XML, plus
 * an ExtendedGUID kept out of the XML.
 */
package com.jallarix.OneNoteParser.model.OneNote.API;

import com.jallarix.OneNoteParser.model.OneStore.ExtendedGUID;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Default;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Transient;

@Default
@Root(name="AnchorPoint", strict = false)
public class AnchorPoint {

	@Attribute(required=false)
	public Double x;

	@Attribute(required=false)
	public Double y;

	/**
	 * Transient, so never read from or written to XML.
	 */
	@Transient
	public ExtendedGUID eguid;

}
