/*
 * Walks a parsed property set one property at a time, returning a PropertyNode with its id, raw
 * value and, for reference-typed properties, the ObjectReference entries it uses. References are
 * not stored inline: the container keeps flat arrays of object ids, object space ids and context
 * ids, and IteratorState keeps a running index into each that advances as properties are read in
 * order. A nested property set yields a node that opens a child iterator over it, and the parent
 * skips the nested references so its own indices stay aligned.
 */
package unnamed;

import com.jallarix.OneNoteParser.model.OneStore.ObjectGroupContainer;
import com.jallarix.OneNoteParser.model.OneStore.ObjectIdListNode;
import com.jallarix.OneNoteParser.model.OneStore.ObjectReference;
import com.jallarix.OneNoteParser.model.OneStore.PropertyId;
import com.jallarix.OneNoteParser.model.OneStore.PropertyType;
import com.jallarix.OneNoteParser.model.OneStore.PropertyListNode;

import util.ErrorUtil;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class ObjectIterator implements Iterator {
	
	/**
	 * Copies the given state with its header and reference indices, property index reset to 0, so
	 * each iterator opened from a PropertyNode starts fresh and leaves the stored state unchanged.
	 */
	ObjectIterator(IteratorState iter) {
		this(iter, (byte)0);
	}
	
	/**
	 * Root iterator: reads the container's body with every index at 0.
	 */
	private ObjectIterator(ObjectGroupContainer store) {
		state = new IteratorState(store);
	}
	
	private ObjectIterator(IteratorState iter, byte dummy) {
		final IteratorState next = new IteratorState(iter, null);
		state = next;
	}
	
	@Override
	public Object next() {
		if (!hasNext()) {
			throw new NoSuchElementException();
		}
		else {
			// Property ids and data are parallel arrays indexed by propertyIndex.
			final PropertyId id = state.header.prIds[state.propertyIndex];
			final PropertyType type = PropertyTypes.typeOf(id);
			PropertyNode node = null;
			final Object value = state.header.data[state.propertyIndex];
			++state.propertyIndex;			
			node = new PropertyNode();
			ObjectReference[] objectIds = null;
			// Array types treat value as a count and copy that many references from the running
			// index; with objectIdIndex 4, an ArrayOfObjectIDs of value 3 takes entries 4..6 and
			// leaves the index at 7. Other property types get no references.
			switch(type) {
			case ObjectID:
				objectIds = new ObjectReference[] {state.store.header.entries[state.objectIdIndex]};
				++state.objectIdIndex;
				break;
			case ArrayOfObjectIDs:
				objectIds = new ObjectReference[(int)value];
				System.arraycopy(state.store.header.entries, state.objectIdIndex, objectIds, 0, objectIds.length);
				state.objectIdIndex += (int)value;
				break;
			case ObjectSpaceID:
				// Object space and context ids come only from the first list of osIds and
				// contextIds.
				objectIds = new ObjectReference[] {state.store.osIds[0].entries[state.objectSpaceIndex]};
				++state.objectSpaceIndex;
				break;
			case ArrayOfObjectSpaceIDs:
				objectIds = new ObjectReference[(int)value];
				System.arraycopy(state.store.osIds[0].entries, state.objectSpaceIndex, objectIds, 0, objectIds.length);
				state.objectSpaceIndex += (int)value;
				break;
			case ContextID:
				objectIds = new ObjectReference[] {state.store.contextIds[0].entries[state.contextIndex]};
				++state.contextIndex;
				break;
			case ArrayOfContextIDs:
				objectIds = new ObjectReference[(int)value];
				System.arraycopy(state.store.contextIds[0].entries, state.contextIndex, objectIds, 0, objectIds.length);
				state.contextIndex += (int)value;
				break;
			case ArrayOfPropertyValues:
				// The child state starts at the current reference indices; skipPropertyValues then
				// moves this iterator past every reference the nested set uses, so the next
				// sibling reads the right entries.
				final IteratorState nested = new IteratorState(state, (ObjectIdListNode)value);
				node = new PropertyNode(nested);
				skipPropertyValues((PropertyListNode)value);
				break;
			}
			node.type = id;
			node.value = value;
			node.objectIds = objectIds;
			return node;
		}
	}
	
	// Advances the reference indices past the values of a nested property set.
	private void skipPropertyValues(PropertyListNode values) {
		assert(values != null);
		// Every list is walked up to its count with the same counting rules as next, recursing
		// into deeper nested sets; propertyIndex is left as it is.
		for(final ObjectIdListNode list : values.lists)
		for(int i = 0; i < list.count; ++i) {
			final PropertyId id = list.prIds[i];
			final PropertyType type = PropertyTypes.typeOf(id);
			final Object value = list.data[i];
			switch(type) {
			case ObjectID:
				++state.objectIdIndex;
				break;
			case ArrayOfObjectIDs:
				state.objectIdIndex += (int)value;
				break;
			case ObjectSpaceID:
				++state.objectSpaceIndex;
				break;
			case ArrayOfObjectSpaceIDs:
				state.objectSpaceIndex += (int)value;
				break;
			case ContextID:
				++state.contextIndex;
				break;
			case ArrayOfContextIDs:
				state.contextIndex += (int)value;
				break;
			case ArrayOfPropertyValues:
				skipPropertyValues((PropertyListNode)value);
				break;
			}
		}
	}
	
	/**
	 * Result of one step; only nodes for nested property sets have an owner and can be iterated.
	 */
	public static final class PropertyNode implements Iterable<PropertyNode> {
		
		PropertyNode(IteratorState iter) {
			this(iter, (byte)0);
		}
		
		PropertyNode() {
			this((byte)0);
		}
		
		private PropertyNode(IteratorState iter, byte dummy) {
			if (iter == null) {
				final IllegalArgumentException e = new IllegalArgumentException();
				ErrorUtil.report(e);
				throw e;
			}
			owner = iter;
		}
		
		private PropertyNode(byte dummy) {
		}
		
		private boolean hasOwner() {
			return owner != null;
		}
		
		private ObjectIterator openIterator() {
			if (!hasOwner()) {
				final IllegalStateException e = new IllegalStateException();
				ErrorUtil.report(e);
				throw e;
			}
			else {
				return new ObjectIterator(owner);
			}
		}
		
		public PropertyId type;
		public Object value;
		public ObjectReference[] objectIds;
		private IteratorState owner;
		
		@Override
		public final Iterator iterator() {
			if (!hasOwner()) {
				final IllegalStateException e = new IllegalStateException();
				ErrorUtil.report(e);
				throw e;
			}
			else {
				return openIterator();
			}
		}
	}	
	
	private PropertyNode advance() {
		if (!hasNext()) {
			throw new NoSuchElementException();
		}
		else {
			final PropertyId id = state.header.prIds[state.propertyIndex];
			final PropertyType type = PropertyTypes.typeOf(id);
			PropertyNode node = null;
			final Object value = state.header.data[state.propertyIndex];
			++state.propertyIndex;			
			node = new PropertyNode();
			ObjectReference[] objectIds = null;
			switch(type) {
			case ObjectID:
				objectIds = new ObjectReference[] {state.store.header.entries[state.objectIdIndex]};
				++state.objectIdIndex;
				break;
			case ArrayOfObjectIDs:
				objectIds = new ObjectReference[(int)value];
				System.arraycopy(state.store.header.entries, state.objectIdIndex, objectIds, 0, objectIds.length);
				state.objectIdIndex += (int)value;
				break;
			case ObjectSpaceID:
				objectIds = new ObjectReference[] {state.store.osIds[0].entries[state.objectSpaceIndex]};
				++state.objectSpaceIndex;
				break;
			case ArrayOfObjectSpaceIDs:
				objectIds = new ObjectReference[(int)value];
				System.arraycopy(state.store.osIds[0].entries, state.objectSpaceIndex, objectIds, 0, objectIds.length);
				state.objectSpaceIndex += (int)value;
				break;
			case ContextID:
				objectIds = new ObjectReference[] {state.store.contextIds[0].entries[state.contextIndex]};
				++state.contextIndex;
				break;
			case ArrayOfContextIDs:
				objectIds = new ObjectReference[(int)value];
				System.arraycopy(state.store.contextIds[0].entries, state.contextIndex, objectIds, 0, objectIds.length);
				state.contextIndex += (int)value;
				break;
			case ArrayOfPropertyValues:
				final IteratorState nested = new IteratorState(state, (ObjectIdListNode)value);
				node = new PropertyNode(nested);
				skipPropertyValues((PropertyListNode)value);
				break;
			}
			node.type = id;
			node.value = value;
			node.objectIds = objectIds;
			return node;
		}		
	}

	/**
	 * Cursor for one iterator: the container holding the reference arrays, the property list being
	 * read, and the next index into its properties and into each of the three reference arrays.
	 */
	public static final class IteratorState {

		IteratorState(ObjectGroupContainer container) {
			this(container, (byte)0);
		}
		
		IteratorState(IteratorState iter, ObjectIdListNode node) {
			this(iter, node, (byte)0);
		}
		
		private IteratorState(ObjectGroupContainer container, byte dummy) {
			if (container == null) {
				final IllegalArgumentException e = new IllegalArgumentException();
				ErrorUtil.report(e);
				throw e;
			}
			else {
				store = container;
				header = container.body;
			}
		}
		
		private IteratorState(IteratorState iter, ObjectIdListNode node, byte dummy) {
			if (iter == null) {
				final IllegalArgumentException e = new IllegalArgumentException();
				ErrorUtil.report(e);
				throw e;
			}
			else {
				store = iter.store;
				// A null node reuses the parent's list; either way the property index restarts at
				// 0 while reference indices continue from the parent.
				header = node == null? iter.header : node;
				propertyIndex = 0;
				objectIdIndex = iter.objectIdIndex;
				objectSpaceIndex = iter.objectSpaceIndex;
				contextIndex = iter.contextIndex;
			}
		}
		
		public ObjectGroupContainer store;
		public ObjectIdListNode header;
		public int propertyIndex;
		public int objectIdIndex;
		public int objectSpaceIndex;
		public int contextIndex;
	}
	
	private IteratorState state;
	
	@Override
	public void remove() {
		throw new RuntimeException("Not implemented");
	}

	@Override
	public boolean hasNext() {
		// Done once every property id in the current list has been returned; nested lists do not
		// count.
		return state.propertyIndex < state.header.prIds.length;
	}	
}
