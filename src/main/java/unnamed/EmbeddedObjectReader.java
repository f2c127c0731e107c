/*
 * Reads file nodes one after another from a referenced chunk until readNext returns null.
 * readObjects and readObjectsRecursive both go through readObjectsInternal. In recursive mode, a
 * node whose first child has its own nodes gets them read and attached before reading goes on.
 * filterByType then collects first children of a requested store-node type.
 */
package unnamed;

import com.jallarix.OneNoteParser.model.OneStore.ChunkReference;
import com.jallarix.OneNoteParser.model.OneStore.FileNode;
import com.jallarix.OneNoteParser.model.OneStore.ParseContext;
import com.jallarix.OneNoteParser.model.OneStore.StoreNode;

import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

public final class EmbeddedObjectReader {
	
    public static List<FileNode> readObjects(FileInputStream fs, ChunkReference cr, StoreContext allSLL, ParseContext context) throws Exception {
		return readObjectsInternal(fs, cr, allSLL, false, context);
	}
	
	public static List<FileNode> readObjectsRecursive(FileInputStream fs, ChunkReference cr, StoreContext allSLL, ParseContext context) throws Exception {
		return readObjectsInternal(fs, cr, allSLL, true, context);
	}
	
	private static List<FileNode> readObjectsInternal(FileInputStream fs, ChunkReference cr, StoreContext allSLL, boolean recursive, ParseContext context) throws Exception {
		final List<FileNode> nodes = new ArrayList<FileNode>();
		final OneStoreFileReader osfr = new OneStoreFileReader(fs, cr, allSLL);
		
        do {
			// Start position of this node, kept so reading can resume from a known offset after
			// the child read.
			final long pos = osfr.channel.position();
			FileNode fileNode = osfr.readNext(context);
            
            if (fileNode == null) {
                break;
            }
			
			nodes.add(fileNode);
            
			if (recursive && fileNode.children[0].hasChildren()) {
				// Children are read with the non-recursive readObjects, so nesting goes only one
				// level below the top list.
				final List<FileNode> children = EmbeddedObjectReader.readObjects(fs,fileNode.children[0].getReference(),allSLL, context);
				fileNode.children[0].setFileNodes(children.toArray(new FileNode[children.size()]));
				// Moves the reader to the saved start plus getStoredId, so the next readNext
				// begins there wherever the child read left the shared stream.
				osfr.setPosition(pos + fileNode.getStoredId());
			}
            
        } while (true);
		
		return nodes;
	}
	
    public static <T extends StoreNode> List<T> filterByType(Class<T> type, List<FileNode> fileNodes) {
        // A raw list lets the child be added unchecked; the isInstance test means each added
        // element is a T.
        final List result = new ArrayList<T>();

        for (FileNode node : fileNodes){
            // Nodes with no children are skipped, and only the first child is tested.
            if (node.children.length > 0 && type.isInstance(node.children[0])) {
                result.add(node.children[0]);
            }
        }

        return result;
    }
}
