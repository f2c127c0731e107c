package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

/**
 * Tags found by a tag search, in named groups (tag type, page or parent, by the grouping asked
 * for). Groups keep the order in which their first tag arrived until sort is called.
 */
public final class TagGroups {

	public static final class Group {
		private final String name;
		private final ArrayList<PageTag> tags = new ArrayList<PageTag>();

		Group(final String name) {
			this.name = name;
		}

		public final String getName() {
			return name;
		}

		public final int getTagCount() {
			return tags.size();
		}

		public final PageTag getTag(final int index) {
			return tags.get(index);
		}
	}

	private final ArrayList<Group> groups = new ArrayList<Group>();
	private final HashMap<String, Group> groupsByName = new HashMap<String, Group>();

	/**
	 * Appends the tag to the group of that name, which is created when it is new.
	 */
	public final void add(final PageTag tag, final String groupName) {
		Group group = groupsByName.get(groupName);
		if (group == null) {
			group = new Group(groupName);
			groupsByName.put(groupName, group);
			groups.add(group);
		}
		group.tags.add(tag);
	}

	public final int getGroupCount() {
		return groups.size();
	}

	public final Group getGroup(final int index) {
		return groups.get(index);
	}

	/**
	 * Orders the groups by name, ignoring case; the tags in each group keep their order.
	 */
	public final void sort() {
		Collections.sort(groups, new Comparator<Group>() {
			public int compare(final Group left, final Group right) {
				return String.valueOf(left.name).compareToIgnoreCase(String.valueOf(right.name));
			}
		});
	}
}
