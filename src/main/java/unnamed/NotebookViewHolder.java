/*
 * Inflates one notebook list row and looks up its title, date, count and icon views once, so a
 * list adapter can fill them without searching the row each time. The constructor inflates first
 * and initViews then searches that row, so a getter returns null only if the layout lacks the
 * matching id.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gallevia.mobilenoter.direct.R;

/**
 * The views of one row of the notebook list: colour icon, title, date, page and section counts.
 */
public final class NotebookViewHolder {
   private final LinearLayout root;
   private TextView titleView;
   private TextView dateView;
   private TextView detailView;
   private TextView countView;
   private ImageView iconView;

   public NotebookViewHolder(final Context context, final ViewGroup parent, final boolean attachToRoot) {
      // parent only supplies layout parameters; the caller adds getRootView() itself.
      root = (LinearLayout)((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.notebooks_list_item, parent, false);
      // Must run after root is set, because every lookup searches root.
      initViews();
   }

   public final LinearLayout getRootView() {
      return root;
   }

   public final TextView getTitleView() {
      return titleView;
   }

   public final TextView getDateView() {
      return dateView;
   }

   public final TextView getDetailView() {
      return detailView;
   }

   public final TextView getCountView() {
      return countView;
   }

   public final ImageView getIconView() {
      return iconView;
   }

   private void initViews() {
      titleView = (TextView)root.findViewById(R.id.notebook_name_id);
      dateView = (TextView)root.findViewById(R.id.notebook_last_modified_date_id);
      // Going by the layout ids, detailView holds the page count and countView the section count.
      detailView = (TextView)root.findViewById(R.id.notebook_page_count_id);
      countView = (TextView)root.findViewById(R.id.notebook_section_count_id);
      iconView = (ImageView)root.findViewById(R.id.notebook_image_id);
   }
}
