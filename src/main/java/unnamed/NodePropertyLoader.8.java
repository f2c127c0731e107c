package unnamed;

import com.jallarix.OneNoteParser.model.OneStore.ByteArrayBlock;
import com.jallarix.OneNoteParser.model.OneStore.ExtendedGUID;
import com.jallarix.OneNoteParser.model.OneStore.ObjectReference;
import com.jallarix.OneNoteParser.model.OneStore.PropertyEntry;
import com.jallarix.OneNoteParser.model.OneStore.PropertyType;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Hashtable;

/**
 * Converts OneStore property entries into typed property holders.
 */
public final class NodePropertyLoader
{
	/**
	 * Every reader here returns a new holder, never null; when the entry's value has an unexpected
	 * type, the holder keeps its field defaults.
	 */
	private static FloatHolder readFloatBits(PropertyEntry property)
	{
		FloatHolder holder = new FloatHolder();
		if (property.value instanceof Integer)
		{
			int value = ((Integer) property.value).intValue();
			// The four bytes from ByteUtils.toBytes are read back little-endian, so the float
			// depends on both byte orders. Changing either one changes every float produced.
			byte[] bigEnd = ByteUtils.toBytes(value, 4);
			ByteBuffer buff = ByteBuffer.wrap(bigEnd);
			buff.order(ByteOrder.LITTLE_ENDIAN);
			holder.value = buff.getFloat();
		}
		return holder;
	}

	private static FloatHolder2 readFloatBitsCopy(PropertyEntry property)
	{
		FloatHolder2 holder = new FloatHolder2();
		if (property.value instanceof Integer)
		{
			int value = ((Integer) property.value).intValue();
			byte[] bigEnd = ByteUtils.toBytes(value, 4);
			ByteBuffer buff = ByteBuffer.wrap(bigEnd);
			buff.order(ByteOrder.LITTLE_ENDIAN);
			holder.value = buff.getFloat();
		}
		return holder;
	}

	private static ReadingOrderRtlHolder readBoolProp(PropertyEntry property)
	{
		ReadingOrderRtlHolder holder = new ReadingOrderRtlHolder();
		// A Bool property carries its value in the id, not in property.value. The flag is only
		// read when the id's type is Bool, otherwise it stays at its default.
		if (PropertyTypes.typeOf(property.id) != PropertyType.Bool)
			return holder;
		holder.enabled = property.id.boolValue();
		return holder;
	}

	private static ValueHolder createValueHolder()
	{
		return new ValueHolder();
	}

	private static LangIdConfig readShortProp(PropertyEntry e)
	{
		LangIdConfig val = new LangIdConfig();
		// Only a boxed Short is accepted; an Integer value leaves langId at its default.
		if (e.value instanceof Short)
		{
			val.langId = ((Short) e.value).shortValue();
		}
		return val;
	}

	private static ObjectRefHolder readObjectRef(PropertyEntry prop)
	{
		ObjectRefHolder obj = new ObjectRefHolder();
		ByteArrayBlock byteArray;
		// The cast throws ClassCastException if the value is anything other than a ByteArrayBlock.
		// A null value leaves the holder's value unset.
		byteArray = (ByteArrayBlock) prop.value;
		if (byteArray != null)
		{
			WzAtomNode hash = new WzAtomNode();
			hash.value = BlockDataReader.decode(byteArray);
			obj.value = hash;
		}
		return obj;
	}

	private static IntHolder readIntegerProp(PropertyEntry prop)
	{
		IntHolder obj = new IntHolder();
		if (prop.value instanceof Integer)
		{
			obj.value = ((Integer) prop.value).intValue();
		}
		return obj;
	}

	private static IntegerHolder readIntProp(PropertyEntry prop)
	{
		IntegerHolder widthSeen = new IntegerHolder();
		if (prop.value instanceof Integer)
		{
			widthSeen.value = ((Integer) prop.value).intValue();
		}
		return widthSeen;
	}

	private static IntegerHolder2 readIntegerField(PropertyEntry prop)
	{
		IntegerHolder2 flag = new IntegerHolder2();
		if (prop.value instanceof Integer)
		{
			flag.value = ((Integer) prop.value).intValue();
		}
		return flag;
	}

	private static ObjectRefHolder2 readObjectRefAlt(PropertyEntry entry)
	{
		ObjectRefHolder2 res = new ObjectRefHolder2();
		ByteArrayBlock array = (ByteArrayBlock) entry.value;
		if (array != null)
		{
			WzAtomNode node = new WzAtomNode();
			node.value = BlockDataReader.decode(array);
			res.value = node;
		}
		return res;
	}

	private static SourceFilepathProperty readObjectRefSecond(PropertyEntry e)
	{
		SourceFilepathProperty res = new SourceFilepathProperty();
		ByteArrayBlock byteData = (ByteArrayBlock) e.value;
		if (byteData != null)
		{
			WzAtomNode tn = new WzAtomNode();
			tn.value = BlockDataReader.decode(byteData);
			res.value = tn;
		}
		return res;
	}

	private static BoolHolder readBoolField(PropertyEntry prop)
	{
		BoolHolder result = new BoolHolder();
		if (PropertyTypes.typeOf(prop.id) != PropertyType.Bool)
			return result;
		result.value = prop.id.boolValue();
		return result;
	}

	private static TitleNodeArrayHolder readSpanArray(PropertyEntry p, Hashtable<ExtendedGUID, HashtableEntry> table)
	{
		TitleNodeArrayHolder o = new TitleNodeArrayHolder();
		if (p.references == null)
			return o;

		// The result array has one slot per reference, so indexes line up with the references. A
		// slot stays null when its guid is null, is not in the table, or maps to a value of
		// another type.
		o.items = new JcidTitleNode[p.references.length];

		for(int i=0; i<p.references.length; i++)
		{
			if (p.references[i].guid != null && table.containsKey(p.references[i].guid))
			{
				HashtableEntry wrapper = (HashtableEntry) table.get(p.references[i].guid);
				try
				{
					// A value of another type fails this cast; the exception is caught and the
					// slot is left null.
					o.items[i] = (JcidTitleNode) wrapper.value;
				}
				catch (Exception ex)
				{
				}
			}
		}

		return o;
	}

	private static SubscriptSettings readBoolValue(PropertyEntry property)
	{
		SubscriptSettings holder = new SubscriptSettings();
		if (PropertyTypes.typeOf(property.id) != PropertyType.Bool)
			return holder;
		holder.subscribed = property.id.boolValue();
		return holder;
	}

	private static BoolHolder2 readBoolFlag(PropertyEntry p)
	{
		BoolHolder2 b = new BoolHolder2();
		if (PropertyTypes.typeOf(p.id) != PropertyType.Bool)
			return b;
		b.value = p.id.boolValue();
		return b;
	}

	private static BoolHolder3 readBoolState(PropertyEntry p)
	{
		BoolHolder3 b = new BoolHolder3();
		if (PropertyTypes.typeOf(p.id) != PropertyType.Bool)
			return b;
		b.value = p.id.boolValue();
		return b;
	}

	private static LeadByteHolder readByteArrayTail(PropertyEntry prop)
	{
		LeadByteHolder holder = new LeadByteHolder();
		ByteArrayBlock byteBlk = (ByteArrayBlock) prop.value;
		// Data must hold at least one byte; empty data throws here. For data {5, 1, 2}, lead is 5
		// and rest is a new array {1, 2}.
		holder.lead = byteBlk.data[0];
		holder.rest = new byte[byteBlk.data.length - 1];
		System.arraycopy(byteBlk.data, 1, holder.rest, 0, byteBlk.data.length - 1);
		return holder;
	}

	private static TableColumnWidths readFloatVector(PropertyEntry p)
	{
		TableColumnWidths v = new TableColumnWidths();
		ByteArrayBlock bin = (ByteArrayBlock) p.value;
		ByteBuffer buff = ByteBuffer.wrap(bin.data);
		buff.order(ByteOrder.LITTLE_ENDIAN);
		// first byte is the count of floats that follow
		v.alignment = buff.get();
		// Data must hold 1 + 4 * count bytes. For example, a count of 2 needs 9 bytes, and a
		// shorter buffer throws BufferUnderflowException partway through the loop.
		v.columnWidths = new float[v.alignment];
		for(int i = 0; i < v.columnWidths.length; i++)
		{
			v.columnWidths[i] = buff.getFloat();
		}
		return v;
	}

	private static DateTagAttribute readDataBlock(PropertyEntry property, Hashtable<ExtendedGUID, HashtableEntry> conversionTable)
	{
		DateTagAttribute container = new DateTagAttribute();
		// The wrapped stamp is taken from an Integer value only; any other value type gives a
		// Timestamp with its default.
		Timestamp streamId = readTimestamp(property);
		container.value = streamId;
		return container;
	}

	private static BinaryDataProperty readBinaryDataProperty(PropertyEntry property, Hashtable<ExtendedGUID, HashtableEntry> conversionTable)
	{
		BinaryDataProperty holder = new BinaryDataProperty();
		// This shares readByteArray's result; readBinaryBlobProperty builds its holder the same
		// way.
		ByteArrayHolder byteRef = readByteArray(property);
		holder.value = byteRef;
		return holder;
	}

	private static BinaryBlobProperty readBinaryBlobProperty(PropertyEntry property, Hashtable<ExtendedGUID, HashtableEntry> conversionTable)
	{
		BinaryBlobProperty holder = new BinaryBlobProperty();
		ByteArrayHolder byteRef = readByteArray(property);
		holder.value = byteRef;
		return holder;
	}

	private static EmptyHolder createEmptyHolder()
	{
		return new EmptyHolder();
	}

	private static ObjectReferenceArrayHolder readObjectReferences(PropertyEntry prop)
	{
		ObjectReferenceArrayHolder res = new ObjectReferenceArrayHolder();
		if (prop.references == null)
			return res;

		res.items = new ObjectReference[prop.references.length];
		for(int i = 0; i < prop.references.length; i++)
		{
			try
			{
				// The new array holds the same ObjectReference objects as the entry, in the same
				// order; the references themselves are not copied.
				res.items[i] = prop.references[i];
			}
			catch (Exception e)
			{
			}
		}

		return res;
	}

	private static TextRunFormattingXml readParagraphStyles(PropertyEntry e, Hashtable<ExtendedGUID, HashtableEntry> table)
	{
		TextRunFormattingXml o = new TextRunFormattingXml();
		if (e.references == null)
			return o;

		o.formattings = new ParagraphStyleObject[e.references.length];

		for(int i=0; i<e.references.length; i++)
		{
			if (e.references[i].guid != null && table.containsKey(e.references[i].guid))
			{
				HashtableEntry wrapper = (HashtableEntry) table.get(e.references[i].guid);
				try
				{
					o.formattings[i] = (ParagraphStyleObject) wrapper.value;
				}
				catch (Exception ex)
				{
				}
			}
		}

		return o;
	}

	private static BytesHolder readRawBytes(PropertyEntry e)
	{
		BytesHolder blob = new BytesHolder();
		ByteArrayBlock byteData = (ByteArrayBlock) e.value;
		if (byteData != null)
			blob.bytes = byteData.data;
		return blob;
	}

	private static TextRunIndex readIntArray(PropertyEntry e, Hashtable<ExtendedGUID, HashtableEntry> table)
	{
		TextRunIndex o = new TextRunIndex();
		UInt32ArrayConfig uiarray = new UInt32ArrayConfig();
		ByteArrayBlock byteData = (ByteArrayBlock) e.value;
		if (byteData != null)
		{
			ByteBuffer bb = ByteBuffer.wrap(byteData.data);
			bb.order(ByteOrder.LITTLE_ENDIAN);
			// Data length is expected to be a multiple of four. For example, 8 bytes give two
			// little-endian ints, read from offsets 0 and 4.
			uiarray.values = new int[byteData.data.length/4];
			int pos = 0;
			for(int i=0; i<byteData.data.length; i+=4)
			{
				// The absolute getInt(i) does not move the buffer position, so only i selects the
				// offset.
				uiarray.values[pos] = bb.getInt(i);
				pos++;
			}
		}
		// The index is set even when the value is null; in that case its values array stays null.
		o.index = uiarray;

		return o;
	}

	private static BoolHolder4 readBoolPropSecond(PropertyEntry property)
	{
		BoolHolder4 holder = new BoolHolder4();
		if (PropertyTypes.typeOf(property.id) != PropertyType.Bool)
			return holder;
		holder.value = property.id.boolValue();
		return holder;
	}

	private static Timestamp readTimestamp(PropertyEntry prop)
	{
		Timestamp res = new Timestamp();
		if (prop.value instanceof Integer)
		{
			res.value = ((Integer) prop.value).intValue();
		}
		return res;
	}

	private static ReferencedElementArray readReferencedElementArray(PropertyEntry p, Hashtable<ExtendedGUID, HashtableEntry> table)
	{
		ReferencedElementArray o = new ReferencedElementArray();
		if (p.references == null)
			return o;

		o.items = new ReferencedElement[p.references.length];

		for(int i=0; i<p.references.length; i++)
		{
			if (p.references[i].guid != null && table.containsKey(p.references[i].guid))
			{
				HashtableEntry wrapper = (HashtableEntry) table.get(p.references[i].guid);
				try
				{
					o.items[i] = (ReferencedElement) wrapper.value;
				}
				catch (Exception ex)
				{
				}
			}
		}

		return o;
	}

	private static CreationTimeStamp readLongProp(PropertyEntry prop)
	{
		CreationTimeStamp obj = new CreationTimeStamp();
		// Only a Long value is taken; an Integer value leaves the timestamp at its default.
		if (prop.value instanceof Long)
		{
			obj.timestamp = ((Long) prop.value).longValue();
		}
		return obj;
	}

	private static BoolHolder5 readBoolPropThird(PropertyEntry property)
	{
		BoolHolder5 holder = new BoolHolder5();
		if (PropertyTypes.typeOf(property.id) != PropertyType.Bool)
			return holder;
		holder.value = property.id.boolValue();
		return holder;
	}

	private static UnderlineTypeHolder readByteProp(PropertyEntry property)
	{
		UnderlineTypeHolder underline = new UnderlineTypeHolder();
		// Only a boxed Byte is accepted; other numeric types leave the value at its default.
		if (property.value instanceof Byte)
		{
			underline.value = ((Byte) property.value).byteValue();
		}
		return underline;
	}

	private static ObjectRefArrayHolder readObjectReferencesSecond(PropertyEntry prop)
	{
		ObjectRefArrayHolder result = new ObjectRefArrayHolder();
		if (prop.references == null)
			return result;

		result.items = new ObjectReference[prop.references.length];
		for(int i = 0; i < prop.references.length; i++)
		{
			try
			{
				result.items[i] = prop.references[i];
			}
			catch (Exception e)
			{
			}
		}

		return result;
	}

	private static ObjectRefArrayHolder2 readObjectReferencesThird(PropertyEntry prop)
	{
		ObjectRefArrayHolder2 result = new ObjectRefArrayHolder2();
		if (prop.references == null)
			return result;

		result.items = new ObjectReference[prop.references.length];
		for(int i = 0; i < prop.references.length; i++)
		{
			try
			{
				result.items[i] = prop.references[i];
			}
			catch (Exception e)
			{
			}
		}

		return result;
	}

	private static PictureArrayHolder readPictureArray(PropertyEntry p, Hashtable<ExtendedGUID, HashtableEntry> table)
	{
		PictureArrayHolder o = new PictureArrayHolder();
		if (p.references == null)
			return o;

		o.items = new PictureContainer2[p.references.length];

		for(int i=0; i<p.references.length; i++)
		{
			if (p.references[i].guid != null && table.containsKey(p.references[i].guid))
			{
				HashtableEntry wrapper = (HashtableEntry) table.get(p.references[i].guid);
				try
				{
					o.items[i] = (PictureContainer2) wrapper.value;
				}
				catch (Exception ex)
				{
				}
			}
		}

		return o;
	}

	private static HyperlinkUrlProperty readObjectRefThird(PropertyEntry entry)
	{
		HyperlinkUrlProperty cell = new HyperlinkUrlProperty();
		ByteArrayBlock byteData = (ByteArrayBlock) entry.value;
		if (byteData != null)
		{
			WzAtomNode value = new WzAtomNode();
			value.value = BlockDataReader.decode(byteData);
			cell.value = value;
		}
		return cell;
	}
	private static PictureContainer readPictureContainer(PropertyEntry property, Hashtable<ExtendedGUID, HashtableEntry> conversionTable)
	{
		PictureContainer container = new PictureContainer();
		if (property.references != null)
		{
			container.pictures = new PictureContainer2[property.references.length];
			for (int i = 0; i < property.references.length; i++)
			{
				// A reference without a guid keeps a null slot, so later slots still match their
				// reference positions.
				if (property.references[i].guid == null)
				{
					continue;
				}
				if (conversionTable.containsKey(property.references[i].guid))
				{
					HashtableEntry hashtableEntry = conversionTable.get(property.references[i].guid);
					try
					{
						container.pictures[i] = (PictureContainer2) hashtableEntry.value;
					}
					catch (Exception e)
					{
					}
				}
			}
		}
		return container;
	}

}
