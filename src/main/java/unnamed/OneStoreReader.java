/*
 * Reads a file's nodes in sequence with OneStoreFileReader and keeps any RevisionListReferenceNode
 * that appears as a node's first child, returning it as the parse result.
 */
package unnamed;

import java.io.FileInputStream;

public final class OneStoreReader implements OneStoreParser {
    FileInputStream inputStream;
    com.jallarix.OneNoteParser.model.OneStore.ChunkReference buildInfo;
    com.jallarix.OneNoteParser.model.OneStore.RevisionListReferenceNode root;
    StoreContext versions;

    public OneStoreReader(FileInputStream inputStream, com.jallarix.OneNoteParser.model.OneStore.ChunkReference buildInfo, StoreContext versions) {
        this.inputStream = inputStream;
        this.buildInfo = buildInfo;
        this.versions = versions;
    }

    /**
     * Returns null if no node has a RevisionListReferenceNode as its first child.
     */
    @Override
    public final com.jallarix.OneNoteParser.model.OneStore.RevisionListReferenceNode parse() throws Exception {
        // Each call builds a new file reader from the stored stream, build info and store context.
        OneStoreFileReader oneStoreFileReader = new OneStoreFileReader(this.inputStream, this.buildInfo, this.versions);

        // Reads every node; the last root found wins
        while(true) {
            // readNext is given null; a null node ends the loop and returns the current root.
            com.jallarix.OneNoteParser.model.OneStore.FileNode node = oneStoreFileReader.readNext(null);
            if(node == null) {
                return this.root;
            }

            // Each node read needs a non-empty children array, since children[0] is read without a
            // check; later children are never examined.
            if(node.children[0] instanceof com.jallarix.OneNoteParser.model.OneStore.RevisionListReferenceNode) {
                this.root = (com.jallarix.OneNoteParser.model.OneStore.RevisionListReferenceNode)node.children[0];
            }
        }
    }
}
