/*
 * Binds a Bullet element whose three attributes are optional; when an attribute is absent, the
 * field keeps its initializer value.
 */
package com.jallarix.OneNoteParser.model.OneNote.API;

import com.jallarix.OneNoteParser.model.OneStore.ExtendedGUID;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Default;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Transient;

@Default
@Root(name="Bullet", strict = false)
public class Bullet {

	@Attribute(required=false)
	public String bullet;

	/**
	 * Public non-final static: reassigning it changes the default only for Bullets constructed
	 * afterwards.
	 */
	public static Double fontSize_DefaultValue = 10.0;
	@Attribute(required=false)
	public Double fontSize = fontSize_DefaultValue;

	public static String fontColor_DefaultValue = "automatic";
	@Attribute(required=false)
	public String fontColor = fontColor_DefaultValue;

	@Transient
	public ExtendedGUID eguid;

}
