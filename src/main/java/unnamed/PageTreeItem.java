package unnamed;

import com.gallevia.mobilenoter.direct.R;

/**
 * A section group, section or page in the page tree of a notebook. Its level is the revision the
 * notebook loader gives it (the depth below the notebook), and it is expanded while locked.
 */
public final class PageTreeItem implements TreeItem<ObjectMetadata> {
    private static final PaletteIconMapper sectionIcons = new PaletteIconMapper();

    private final ObjectMetadata item;

    public PageTreeItem(final ObjectMetadata item) {
        this.item = item;
    }

    @Override
    public final ObjectMetadata getItem() {
        return item;
    }

    @Override
    public final int getLevel() {
        return item.getRevision();
    }

    @Override
    public final boolean isExpanded() {
        return item.isLocked();
    }

    /**
     * Groups get the group icon, sections their colour (a protected one the lock), pages none.
     */
    @Override
    public final void bindView(final ItemViewHolder holder) {
        if (item instanceof Page2) {
            holder.getIconView().setImageDrawable(null);
        } else if (item instanceof Section) {
            holder.getIconView().setImageResource(item.isReadOnly() ? R.drawable.i_locked
                    : sectionIcons.getIcon(item.getColor()));
        } else {
            holder.getIconView().setImageResource(R.drawable.i_pages_group);
        }
        holder.getNameView().setText(item.getTitle());
    }
}
