package unnamed;

import com.jallarix.OneNoteParser.model.OneStore.FileNodeListRoot2;

public interface OneStoreParser {
    FileNodeListRoot2 parse() throws Exception;
}
