package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of one row of the pages list.
 */
public interface ItemViewHolder {
    View getItemView();

    ImageView getIconView();

    TextView getNameView();

    View getMarkView();

    View getSeparatorView();
}
