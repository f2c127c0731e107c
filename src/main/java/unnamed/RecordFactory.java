/*
 * Turns an integer id into a fresh node object. Only the low 21 bits are used; create tries that
 * code as is, then with bit 0x40000 set, then with that bit cleared, and finally falls back to an
 * UnknownNode that keeps the full input value.
 */
package unnamed;

public final class RecordFactory {
	public static OneNoteNode create(int oidOrGuid) {
		// Example: 131079 (0x20007) has no case of its own, so the next try, 131079 | 0x40000 =
		// 393223, yields a SectionNode.
		int jcidValue = oidOrGuid & 0x1fffff;
		OneNoteNode object = createByCode(jcidValue);
		if (object == null) {
			object = createByCode(jcidValue | 0x40000);
			if (object == null) {
				// Example: 393217 (0x60001) fails the first two tries, and clearing bit 0x40000
				// gives 131073, which yields a TocEntry.
				object = createByCode(oidOrGuid & 0x1fffff & ~0x40000);
				if (object == null) {
					UnknownNode unknownNode = new UnknownNode();
					object = unknownNode;
					// Stores the unmasked input, so bits above the low 21 are preserved here.
					unknownNode.value = oidOrGuid;
				}
			}
		}
		return object;
	}

	/**
	 * Returns a new instance on every call, or null for any code not listed, which lets create try
	 * its next variant.
	 */
	private static OneNoteNode createByCode(int jcidInt) {
		OneNoteNode jcid = null;
		switch (jcidInt) {
		case 131073:
			jcid = new TocEntry();
			break;
		case 131120:
			jcid = new PageMetaData();
			break;
		case 131121:
			jcid = new SectionMetaData();
			break;
		case 131128:
			jcid = new ConflictPageMetaData();
			break;
		case 131140:
			jcid = new ModifiedStamps();
			break;
		case 131142:
			jcid = new SchemaRevisionHolder();
			break;
		case 393223:
			jcid = new SectionNode();
			break;
		case 393224:
			jcid = new GraphSpaceNode();
			break;
		case 393227:
			jcid = new PageElement();
			break;
		case 393228:
			jcid = new OutlineNode();
			break;
		case 393229:
			jcid = new OutlineElementNode();
			break;
		case 393230:
			jcid = new RichTextOeNode();
			break;
		case 393233:
			jcid = new ImageNode();
			break;
		case 393234:
			jcid = new TextFormatProperties();
			break;
		case 393241:
			jcid = new ChildListElement();
			break;
		case 393250:
			jcid = new TableNode();
			break;
		case 393251:
			jcid = new TableRowNode();
			break;
		case 393252:
			jcid = new TableCellNode();
			break;
		case 393260:
			jcid = new JcidTitleNode();
			break;
		case 393269:
			jcid = new LayoutProperties();
			break;
		case 393271:
			jcid = new PageContainer();
			break;
		case 393276:
			jcid = new VersionHistoryNode();
			break;
		case 393277:
			jcid = new VersionProxy();
			break;
		case 524342:
			jcid = new EmbeddedFileInfo();
			break;
		case 524345:
			jcid = new PictureContainerNode();
			break;
		case 1179649:
			jcid = new PropertyContainer();
			break;
		case 1179715:
			jcid = new NoteTagProperties();
			break;
		case 1179725:
			jcid = new ParagraphStyleObject();
			break;
		}
		return jcid;
	}
}
