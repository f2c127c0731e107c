/*
 * Handles taps in a list backed by a DataStore. A Page2 item opens ScreenPageActivity with its id.
 * Any other item has its locked flag toggled, the store is refreshed, and the items following it
 * are animated before the row is updated. The tapped position indexes dataStore.getVisibleItems(),
 * so the adapter must show that same list.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.gallevia.mobilenoter.ui.screens.page.ScreenPageActivity;

import java.util.ArrayList;

public final class PageListClickHandler implements AdapterView.OnItemClickListener {

    public PageListClickHandler(Activity context, DataStore<ObjectMetadata> dataStore, UiAdapter dataUiAdapter, ListAnimationFacade uiAnimation) {
        Checks.checkNotNull(context, "'context' is null");
        Checks.checkNotNull(dataStore, "'dataStore' is null");
        Checks.checkNotNull(dataUiAdapter, "'dataUiAdapter' is null");
        Checks.checkNotNull(uiAnimation, "'uiAnimation' is null");

        this.animation = uiAnimation;
        this.uiAdapter = dataUiAdapter;
        this.dataStore = dataStore;
        this.context = context;
    }

    public final void setSelectionListener(AccessCallback<Section> listener) {
        selectionListener = listener;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View item, int position, long id) {
        ArrayList<ObjectMetadata> items = dataStore.getVisibleItems();
        ObjectMetadata metadata = items.get(position);

        if (metadata instanceof Page2) {
            Page2 page = (Page2)metadata;
            Intent intent = new Intent(context, ScreenPageActivity.class);
            intent.putExtra("com.gallevia.mobilenoter.page_id", page.getId());
            // Uses request code 0. The handler returns here, so a page is never toggled or passed
            // to the selection listener.
            context.startActivityForResult(intent, 0);
            return;
        }

        metadata.setLocked(!metadata.isLocked());

        // When locking, the store is refreshed first, and the children are counted and collapsed
        // in the refreshed list. When unlocking, the children are counted and expanded in the
        // current list, and only then is the store refreshed.
        if (metadata.isLocked()) {
            dataStore.refresh();
            items = dataStore.getVisibleItems();

            // The item is found by identity, so an equal but different object in the list does not
            // match.
            int firstSiblingIndex = ArrayListUtils.indexOfIdentity(items, metadata);
            int count = TreeUtils.countChildren(items, firstSiblingIndex);

            if (count > 0)
                animation.prepareCollapse(item, firstSiblingIndex, count);
        } else {
            items = dataStore.getVisibleItems();
            int firstSiblingIndex = ArrayListUtils.indexOfIdentity(items, metadata);
            int count = TreeUtils.countChildren(items, firstSiblingIndex);

            if (count > 0)
                animation.prepareExpand(item, firstSiblingIndex, count);
            dataStore.refresh();
        }

        // Only a read-only Section that is not deleted reaches the listener, and only if one was
        // set. This runs after the toggle, whichever way it went.
        if (metadata.isReadOnly() && !metadata.isDeleted()) {
            if (metadata instanceof Section) {
                Section section = (Section)metadata;
                if (selectionListener != null)
                    selectionListener.onAccess(section);
            }
        }

        uiAdapter.update(position);
    }

    private Activity context;
    private final UiAdapter uiAdapter;
    private final ListAnimationFacade animation;
    private final DataStore<ObjectMetadata> dataStore;
    private AccessCallback<Section> selectionListener;
}
