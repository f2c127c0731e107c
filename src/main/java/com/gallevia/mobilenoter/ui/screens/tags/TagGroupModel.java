/*
 * Wraps one tag group for a view holder, exposes its name as the title, and rejects a null group
 * at construction.
 */
package com.gallevia.mobilenoter.ui.screens.tags;

import unnamed.Checks;
import unnamed.ObservableModel;
import unnamed.TagGroups;

final class TagGroupModel extends ObservableModel {
    private final TagGroups.Group group;
    
    public TagGroupModel(final TagGroups.Group group) {
        Checks.checkNotNull(group, "group is null");
        
        this.group = group;
    }
    
    public String getTitle() {
        return (group.getName());
    }
}
