package unnamed;

import com.jallarix.OneNoteParser.model.OneStore.FileNode;
import com.jallarix.OneNoteParser.model.OneStore.ParseContext;

import java.io.IOException;

/**
 * Reads the file nodes of one file node list, one at a time; null ends the list.
 */
public interface NodeReader {
    long getPosition() throws IOException;

    void setPosition(long position) throws IOException;

    FileNode readNext(ParseContext context) throws Exception;
}
