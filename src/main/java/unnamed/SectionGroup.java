/*
 * Recursive XML binding of a named group: required element a gives the name, while optional
 * Sections and SectionsGroups arrays hold sections and nested SectionGroup instances.
 */
package unnamed;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementArray;
import org.simpleframework.xml.Root;

@Default @Root(strict = false)
public class SectionGroup {
	@Element(name = "a")
	public String name;
	
	@ElementArray(entry = "Sections", name = "Sections", required = false, data = false, empty = true)
	public SectionsGroupsHolder[] sections;
	
	@ElementArray(entry = "SectionsGroups", name = "SectionsGroups", required = false, data = false, empty = true)
	public SectionGroup[] subgroups;
}
