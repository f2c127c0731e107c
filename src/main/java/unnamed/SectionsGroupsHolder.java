/*
 * Simple XML mapping with a required title taken from the element named a, and an optional
 * SectionsGroups array of SectionGroup; unmapped elements are skipped because strict is false.
 */
package unnamed;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementArray;
import org.simpleframework.xml.Root;

@Default
@Root(strict = false)
public final class SectionsGroupsHolder {
	@Element(name = "a")
	public String title;
	@ElementArray(data = false, empty = true, entry = "SectionsGroups", name = "SectionsGroups", required = false)
	public SectionGroup[] sectionsGroups;
}
