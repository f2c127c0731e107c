/*
 * Parses and returns a RevisionListReferenceNode; any failure surfaces as an Exception.
 */
package unnamed;

import com.jallarix.OneNoteParser.model.OneStore.RevisionListReferenceNode;

public interface OneStoreParser {
    RevisionListReferenceNode parse() throws Exception;
}
