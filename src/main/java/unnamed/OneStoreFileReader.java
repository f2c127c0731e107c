package unnamed;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.List;

import com.jallarix.OneNoteParser.model.OneStore.ChunkReference;
import com.jallarix.OneNoteParser.model.OneStore.ChunkTerminatorNode;
import com.jallarix.OneNoteParser.model.OneStore.FileNode;
import com.jallarix.OneNoteParser.model.OneStore.FileNodeListFragment;
import com.jallarix.OneNoteParser.model.OneStore.FileNodeReference;
import com.jallarix.OneNoteParser.model.OneStore.ParseContext;
import com.jallarix.OneNoteParser.model.OneStore.TransactionLogFragment;
import com.jallarix.OneNoteParser.model.OneStore.StreamRange;

/**
 * Reads file nodes from a chain of file node list fragments in a file, following
 * each fragment to the next one until the end of the list is reached.
 */
public final class OneStoreFileReader implements NodeReader {

	/**
	 * The underlying file stream that we're reading from.
	 */
	private FileInputStream stream;

	/**
	 * The chunk of the file that is currently being read.
	 */
	private ChunkReference chunk;

	/**
	 * List of revisions that are searched for the target mapping.
	 */
	private List<TransactionLogFragment> sections;

	/**
	 * The channel of the underlying file stream.
	 */
	FileChannel channel;

	/**
	 * Header of the file node list fragment currently being read.
	 */
	private FileNodeListFragment header;

	/**
	 * The mapping whose start matches the fragment header, if any; its end caps the number of objects read.
	 */
	private StreamRange seekTarget;

	/**
	 * The current position of the stream, relative to the lower bound of the current chunk.
	 */
	private long relativePosition;

	/**
	 * The offset, relative to the lower bound of the current chunk, where the node data ends.
	 */
	private long endOffset;

	/**
	 * Indicates whether we've read to the end of the stream, overall.
	 */
	private boolean exhausted = false;

	/**
	 * Initializes the reader for a file section within a stream.
	 */
	public OneStoreFileReader(final FileInputStream fis, final ChunkReference chunk, final StoreContext revisionSet) throws IOException {
		stream = fis;
		this.chunk = chunk;
		sections = revisionSet.revisions;
		// lastIndex and lastLimit must be set before locateTarget runs, because its search reads
		// both. An empty revision list makes get(-1) throw here.
		lastIndex = sections.size() - 1;
		lastLimit = sections.get(lastIndex).count;
		locateTarget();
	}

	/**
	 * Field initializers run before the constructor body, so the values the constructor assigns to
	 * lastIndex and lastLimit are not overwritten.
	 */
	private int objectCount = 0;
	private FileNode lastObject = null;
	private int lastIndex = 0;
	private long lastLimit = 0;

	/**
	 * Locates the target mapping (if known)
	 */
	private void locateTarget() throws IOException {
		channel = stream.getChannel();
		// The fragment header has to be read first, because its listId is the key the search
		// below matches against.
		readHeader();

		// Search the revisions, starting at the last one
		for (int i = lastIndex; i >= 0; i--) {

			// Get the revision
			TransactionLogFragment r = sections.get(i);

			// Examine the mappings
			final StreamRange[] mappings = r.entries;

			// Search backward; the last revision is only searched up to its recorded limit
			for (int j = (int) ((i == lastIndex ? lastLimit : r.count) - 1); j >= 0; j--) {

				// Take the mapping that starts at the offset given by the fragment header
				if (mappings[j].start == header.header.listId) {
					// Revisions are searched newest first, so the latest matching mapping wins.
					// With no match, seekTarget stays null and the object count never ends a
					// fragment early.
					seekTarget = mappings[j];
					return;
				}
			}
		}
	}

	private void readHeader() throws IOException {
		channel.position(chunk.lower);
		header = OneStoreReader2.readObjectInfo(stream, null);
		relativePosition = channel.position() - chunk.lower;
		// Node data stops FOOTER_SIZE bytes before the chunk's upper bound; readNext reads the
		// next-fragment reference from that offset.
		endOffset = chunk.upper - OneStoreConstants.FOOTER_SIZE;
		lastObject = null;
	}

	/**
	 * Gets the current position in the file we're reading from
	 */
	@Override
	public final long getPosition() throws IOException {
		return channel.position();
	}

	/**
	 * Seeks to the specified absolute position in the file and updates the position relative to the lower bound of the chunk.
	 */
	@Override
	public final void setPosition(final long newPosition) throws IOException {
		channel.position(newPosition);
		// Stored relative to the chunk so it can be compared directly with endOffset in readNext.
		relativePosition = channel.position() - chunk.lower;
	}

	/**
	 * Reads the next object header from the file, moving on to the next fragment when the current one ends.
	 */
	@Override
	public final FileNode readNext(final ParseContext context) throws Exception {

		while (true) {
			if (exhausted) {
				return null;
			}

			// Determine if fewer than 4 bytes of node data remain in this fragment
			final boolean endReached = ((endOffset - relativePosition) < 4);

			// Did the last object terminate the fragment?
			final boolean isListFragement = (lastObject != null && lastObject.children[0] instanceof ChunkTerminatorNode);

			// If we're looking for a certain mapping and have read all of its objects, stop reading this fragment
			final boolean matchedTarget = (seekTarget != null && objectCount >= seekTarget.end);

			// Fewer than 4 bytes left, a terminator node, or a fully read target mapping all move
			// the reader on to the next fragment.
			if (endReached || isListFragement || matchedTarget) {

				// Seek to the end offset and read the reference to the next fragment
				channel.position(chunk.lower + endOffset);
				final FileNodeReference lastnext = OneStoreReader2.readRevisionReference(stream, null);

				// Update the header object and, if there is no next fragment, exit
				header.trailer = lastnext;
				// A nil reference in the footer marks the last fragment, and the reader stays
				// exhausted after that.
				if (OneStoreConstants.NIL_REFERENCE.equals(lastnext.fileNode)) {
					exhausted = true;
					return null;
				}
				// Otherwise, update the chunk and read the next fragment's header.
				chunk = new ChunkReference();
				chunk.lower = lastnext.fileNode.lower;
				chunk.upper = lastnext.fileNode.upper;

				// Read the section
				readHeader();
				// Loop again so the new fragment goes through the same end checks before any node
				// is read from it.
				continue;
			}

			// Remember where the object starts
			final long lastRead = channel.position();

			// Read object
			lastObject = OneStoreReader2.readObjectHeader(stream, context);

			// Increase object count, unless we hit a fragment terminator
			if (lastObject.children[0] instanceof ChunkTerminatorNode) {
				// Terminator nodes are not counted, so objectCount counts only the nodes that are
				// compared against seekTarget.end.
				;
			} else {
				objectCount++;
			}

			// Reading may have moved the stream, so seek to the end of the object
			// relative to where it started
			channel.position(lastRead + lastObject.getStoredId());
			// relativePosition must be refreshed after every seek, because the end-of-data test at
			// the top of the loop uses it.
			relativePosition = channel.position() - chunk.lower;
			return lastObject;
		}
	}
}
