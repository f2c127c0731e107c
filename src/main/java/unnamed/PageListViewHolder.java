/*
 * Holds one pages list row and the child views found inside it: an icon, a page name widget, a
 * mark and a separator. Each public constructor gets the row, inflated or given, and then
 * bindViews stores this holder as the row's tag and looks up the children by id. The holder can
 * also listen for property changes on a PageSource, moving its registration when the source is
 * replaced.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallevia.mobilenoter.direct.R;
import com.gallevia.mobilenoter.ui.lib.listview.item.AnimatedListViewElement;
import com.gallevia.mobilenoter.ui.lib.widgets.PageName;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

public final class PageListViewHolder implements PropertyChangeListener, ItemViewHolder {

    private AnimatedListViewElement listItem;
    private ImageView icon;
    private PageName nameView;
    private View mark;
    private View separator;

    private PageSource pageSource;

    @SuppressWarnings("UnusedDeclaration")
    private PageListViewHolder(Context context) {

        // Uses a null parent, which leaves the inflated row without layout parameters from a
        // parent.
        this(context, null, false);
    }

    public PageListViewHolder(Context context, ViewGroup parent, boolean autoAdd) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Passing the parent with false lets the parent supply layout parameters while the row
        // stays unattached; the caller adds it. The root of pages_list_item must be an
        // AnimatedListViewElement, or the cast throws.
        listItem = ( AnimatedListViewElement ) layoutInflater.inflate(R.layout.pages_list_item, parent, false);

        bindViews();
    }

    private PageListViewHolder(View pageListItemView)     {

        // The given view must be an AnimatedListViewElement, or the cast throws
        // ClassCastException.
        listItem =    ( AnimatedListViewElement ) pageListItemView;

        bindViews();
    }

    private AnimatedListViewElement getListItem() {

        return listItem;
    }

    @Override
    public final
    View getItemView() {
        return listItem;
    }

    @Override
    public final
    ImageView getIconView() {
        return icon;
    }

    private PageName getNameWidget() {
        return nameView;
    }

    @Override
    public final
    TextView getNameView() {
        // PageName is returned as a TextView, so the widget must be a TextView subtype.
        return nameView;
    }

    @Override
    public final
    View getMarkView() {
        return mark;
    }

    @Override
    public final
    View getSeparatorView() {
        return separator;
    }

    private void bindViews(){

        // Tagging makes this holder reachable from the row through getTag().
        listItem.setTag(this);

        icon = (ImageView) listItem.findViewById(R.id.pages_list_element_icon);
        // The view with this id must be a PageName, or the cast throws ClassCastException.
        nameView = (PageName) listItem.findViewById(R.id.pages_list_element_name);
        mark = listItem.findViewById(R.id.pages_list_one_note_2007_mark);
        separator = listItem.findViewById(R.id.pages_list_element_separator);
    }

    private static void noop() {}

    /**
     * Unregisters from the previous source before registering with the new one, so the holder is
     * never left on the old source. A null source throws NullPointerException at addListener.
     */
    private void setPageSource(PageSource source) {
        if (this.pageSource != null) {
            this.pageSource.removeListener(this);
        }
        this.pageSource = source;
        this.pageSource.addListener(this);
    }

    private PageSource getPageSource() {

        return                  pageSource;
    }

    @Override
    public final
    void propertyChange(PropertyChangeEvent event) {
        event.         getPropertyName();
    }
}
