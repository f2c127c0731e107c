package unnamed;

import java.util.ArrayList;

/**
 * Items shown in a list, of which some may be hidden; refresh works out the shown ones again after
 * an item changed.
 */
public interface DataStore<T> {
    /**
     * The shown items, in list order: index i is row i of the list.
     */
    ArrayList<T> getVisibleItems();

    void refresh();
}
