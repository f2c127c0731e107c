/*
 * Binds a CallbackID element to its optional callbackID attribute; the ExtendedGUID field is
 * transient and stays out of the XML.
 */
package com.jallarix.OneNoteParser.model.OneNote.API;

import com.jallarix.OneNoteParser.model.OneStore.ExtendedGUID;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Default;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Transient;

@Default
@Root(name="CallbackID", strict = false)
public class CallbackID {

	@Attribute(required=false)
	public String callbackID;

	@Transient
	public ExtendedGUID eguid;

}
