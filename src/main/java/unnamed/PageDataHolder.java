/*
 * Holds a page's name together with its PageTag and Attachment lists; every accessor is private
 * and stores or returns the given references without copying.
 */
package unnamed;

import java.util.ArrayList;

final class PageDataHolder {
	private String name;
	private ArrayList<PageTag> items;
	private ArrayList<Attachment> entries;

	private String getName() {
		return this.name;
	}

	private void setName(String name) {
		this.name = name;
	}

	private ArrayList<PageTag> getItems() {
		return this.items;
	}

	private void setItems(ArrayList<PageTag> items) {
		this.items = items;
	}

	private ArrayList<Attachment> getEntries() {
		return this.entries;
	}

	private void setEntries(ArrayList<Attachment> entries) {
		this.entries = entries;
	}
}
