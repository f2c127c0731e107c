/*
 * Wraps an inflated list header layout and caches its icon, count text and separator views. It
 * tags the layout with this wrapper, so code holding only the view can get the wrapper back. It
 * can also listen for property changes on one model at a time, detaching from the previous model
 * when a new one is set.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gallevia.mobilenoter.direct.R;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

public final class NotebookListHeader implements PropertyChangeListener {
   private RelativeLayout root;
   private TextView notebookCount;
   private ImageView icon;
   private View separator;
   private BaseItemSubtype model;

   private NotebookListHeader(final Context context) {
      this(context, null, false);
   }

   public NotebookListHeader(final Context context, final ViewGroup root2, final boolean attachToRoot) {
      // The false argument keeps the inflated layout unattached; root2 only supplies layout
      // parameters.
      root = (RelativeLayout)((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.notebooks_list_header, root2, false);
      
      initViews();
   }
   
   private NotebookListHeader(View view) {
      root = (RelativeLayout)view;
      initViews();
   }
   
   public final RelativeLayout getRoot() {
      return root;
   }
   
   private ImageView getIcon() {
      return icon;
   }
   
   public final TextView getNotebookCount() {
      return notebookCount;
   }
   
   private View getSeparator() {
      return separator;
   }
   
   /**
    * Must run after root is assigned, because every lookup goes through it.
    */
   private void initViews() {
      root.setTag(this);
      icon = (ImageView)root.findViewById(R.id.notebooks_list_header_icon);
      notebookCount = (TextView)root.findViewById(R.id.notebooks_list_header_notebooks_count);
      separator = root.findViewById(R.id.separator);
   }
   
   private static void empty() {}
   
   /**
    * viewModel must be non-null, since it is registered as a listener straight away.
    */
   private void setModel(BaseItemSubtype viewModel) {
      if (model != null) {
         model.removePropertyChangeListener(this);
      }
      model = viewModel;
      model.addPropertyChangeListener(this);
   }
   
   private BaseItemSubtype getModel() {
      return model;
   }
   
   @Override
	public final void propertyChange(PropertyChangeEvent evt) {
      evt.getPropertyName();
   }
}
