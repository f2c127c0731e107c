/*
 * Binds a List element with optional Bullet, Number and untyped Item children; its name shadows
 * java.util.List within this package.
 */
package com.jallarix.OneNoteParser.model.OneNote.API;

import com.jallarix.OneNoteParser.model.OneStore.ExtendedGUID;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Transient;

@Default
@Root(name="List", strict = false)
public class List {

	@Element(required=false)
	public Bullet Bullet;

	@Element(required=false)
	public Object Item;

	/**
	 * Number here is this package's Number class, not java.lang.Number.
	 */
	@Element(required=false)
	public Number Number;

	@Transient
	public ExtendedGUID eguid;

}
