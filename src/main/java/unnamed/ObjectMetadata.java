/*
 * Mutable metadata for a stored object: title, color, creation date, ordering and counters, plus a
 * bit field of hidden, read-only and deleted flags. The flag accessors and setFlags share the
 * single flags int, so setFlags replaces every flag at once while setHidden, setReadOnly and
 * setDeleted change one bit each. getNotebookId fails until a notebook id is set, and the
 * protected constructor limits creation to subclasses and this package.
 */
package unnamed;

import java.util.Date;

public class ObjectMetadata {

	/**
	 * Distinct single bits (1, 2, 4), so the three flags combine in one int and are tested
	 * independently.
	 */
	private static final int FLAG_HIDDEN = 1;
	private static final int FLAG_READ_ONLY = 1 << 1;
	private static final int FLAG_DELETED = 1 << 2;

	private String name;
	private String title;
	private RgbColor color;
	private Date creationDate;
	private long id;
	private int order;
	private int revision;
	private boolean locked;
	private int depth;
	private int sortOrder;
	private int count;
	private int index;
	private int version;
	/**
	 * Stays null until setNotebookId; getNotebookId treats null as not provided and throws.
	 */
	private String notebookId = null;
	private String description;
	private int flags = 0;

	protected ObjectMetadata() {
		super();
	}

	public final String getTitle() {
		return title;
	}

	public final void setTitle(final String title) {
		this.title = title;
	}

	public final RgbColor getColor() {
		return color;
	}

	public final void setColor(final RgbColor color) {
		this.color = color;
	}

	public final Date getCreationDate() {
		return creationDate;
	}

	public final void setCreationDate(final Date creationDate) {
		this.creationDate = creationDate;
	}

	public final int getOrder() {
		return order;
	}

	public final void setOrder(final int order) {
		this.order = order;
	}

	/**
	 * The database row id.
	 */
	public final long getId() {
		return id;
	}

	public final void setId(final long id) {
		this.id = id;
	}

	public final int getRevision() {
		return revision;
	}

	public final void setRevision(final int revision) {
		this.revision = revision;
	}

	public final boolean isLocked() {
		return locked;
	}

	public final void setLocked(final boolean isEncrypted) {
		this.locked = isEncrypted;
	}

	public final int getDepth() {
		return depth;
	}

	public final void setDepth(final int depth) {
		this.depth = depth;
	}

	public final int getSortOrder() {
		return sortOrder;
	}

	public final void setSortOrder(final int sortOrder) {
		this.sortOrder = sortOrder;
	}

	public final int getCount() {
		return count;
	}

	public final void setCount(final int count) {
		this.count = count;
	}

	public final int getIndex() {
		return index;
	}

	public final void setIndex(final int index) {
		this.index = index;
	}

	/**
	 * Unlike most accessors here, getName and setName are not final, so subclasses may override
	 * them.
	 */
	public String getName() {
		return name;
	}

	public void setName(final String name) {
		this.name = name;
	}

	public final int getVersion() {
		return version;
	}

	public final void setVersion(final int ver) {
		this.version = ver;
	}

	public final String getNotebookId() {
		// Passing null to setNotebookId brings this failure back, since only the null check
		// decides.
		if(notebookId == null) {
			throw new IllegalStateException( "notebook id has not been provided" );
		}

		return notebookId;
	}

	public final void setNotebookId(final String notebookId) {
		this.notebookId = notebookId;
	}

	public final String getDescription() {
		return description;
	}

	public final void setDescription(final String description) {
		this.description = description;
	}

	public final int getFlags() {
		return flags;
	}

	/**
	 * Overwrites the whole bit field, including any bits outside the three named flags.
	 */
	public final void setFlags(final int flags) {
		this.flags = flags;
	}

	public final boolean isHidden() {
		// Example: flags 5 (binary 101) gives hidden true, read-only false, deleted true.
		return (flags & FLAG_HIDDEN) != 0;
	}

	public final boolean isReadOnly() {
		return (flags & FLAG_READ_ONLY) != 0;
	}

	public final boolean isDeleted() {
		return (flags & FLAG_DELETED) != 0;
	}

	public final void setHidden(final boolean value) {
		// Sets or clears only the hidden bit; with flags 6, setHidden(true) gives 7 and
		// setHidden(false) leaves 6.
		if(value) {
			flags |= ObjectMetadata.FLAG_HIDDEN;
		} else {
			flags &= ~ObjectMetadata.FLAG_HIDDEN;
		}
	}

	public final void setReadOnly(final boolean value) {
		if(value) {
			flags |= ObjectMetadata.FLAG_READ_ONLY;
		} else {
			flags &= ~ObjectMetadata.FLAG_READ_ONLY;
		}
	}

	public final void setDeleted(final boolean value) {
		if(value) {
			flags |= ObjectMetadata.FLAG_DELETED;
		} else {
			flags &= ~ObjectMetadata.FLAG_DELETED;
		}
	}
}
