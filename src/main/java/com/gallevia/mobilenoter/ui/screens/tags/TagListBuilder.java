/*
 * Flattens a TagGroups result into list nodes. Each group becomes a header row followed directly
 * by one row per tag, so rows appear in the same order as the model's navigation map. All tag rows
 * share the builder's icon provider and out-of-memory flag.
 */
package com.gallevia.mobilenoter.ui.screens.tags;

import android.content.Context;

import java.util.ArrayList;

import unnamed.ItemNode;
import unnamed.LatchFlag;
import unnamed.SimpleItemNode;
import unnamed.PageTag;
import unnamed.TagGroups;
import unnamed.AnimatedListItem;

final class TagListBuilder {

	private final Context context;
	private final TagIconsProvider tagIconsProvider;
	private final LatchFlag ranOutOfMemory;

	public TagListBuilder(Context context, TagIconsProvider tagIconsProvider, LatchFlag ranOutOfMemory) {
		this.context = context;
		this.tagIconsProvider = tagIconsProvider;
		this.ranOutOfMemory = ranOutOfMemory;
	}

	/**
	 * Null data yields an empty list. Example: group A with two tags and an empty group B give
	 * four nodes: A, A's two tags, then B with no rows after it.
	 */
	public ArrayList<ItemNode<AnimatedListItem>> buildItems(TagGroups data) {
		final ArrayList<ItemNode<AnimatedListItem>> items = new ArrayList<ItemNode<AnimatedListItem>>();

		if (data != null) {
			final int groupCount = data.getGroupCount();
			for (int i = 0; i < groupCount; i++) {
				final TagGroups.Group group = data.getGroup(i);

				final TagGroupItem groupItem = new TagGroupItem(group, context);
				items.add(new SimpleItemNode<AnimatedListItem>(groupItem));

				final int subItemCount = group.getTagCount();
				for (int j = 0; j < subItemCount; j++) {
					final PageTag data0 = group.getTag(j);
					final TagItem tagItem = new TagItem(data0, context, tagIconsProvider, ranOutOfMemory);
					items.add(new SimpleItemNode<AnimatedListItem>(tagItem));
				}
			}
		}

		return items;
	}
}
