/*
 * Backs a list view with one header row at position 0 and then one row per notebook, so adapter
 * position p shows notebook p - 1. The header shows the notebook count over a tiled background;
 * notebook rows reuse views through a holder kept in the view's tag. Selection is an adapter
 * position plus the last highlighted view: selectById only sets the position for the next render,
 * while highlightView recolours rows at once.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.gallevia.mobilenoter.direct.R;
import com.gallevia.mobilenoter.ui.lib.widgets.TiledBitmapDrawable;

import java.util.List;

public final class NotebookListAdapter extends BaseAdapter {
	/**
	 * Sentinel returned by getItem for the header row; it carries no data.
	 */
	private static final Object HEADER_TOKEN = new Object();
	
	/**
	 * Adapter position of the highlighted row, -1 for none; the header is 0, so notebook rows use
	 * 1 and up.
	 */
	private int selectedPosition = -1;
	private View selectedView = null;
	private NotebookList notebooks;
	private Context context;
	private final ColorIconMapper colorMapper = new ColorIconMapper();

	public NotebookListAdapter(Context context, NotebookList notebooks) {
		this.notebooks = notebooks;
		this.context = context;
	}
	
	@Override public final boolean hasStableIds() { return false; }
	
	@Override
	public final int getCount() {
		// One extra row for the header, so an empty notebook list still yields a count of 1.
		return notebooks.size() + 1;
	}

	@Override
	public final Object getItem(int position) {
		if (position == 0) {
			return HEADER_TOKEN;
		}
		else {
			return notebooks.get(position - 1);
		}
	}

	@Override
	public final long getItemId(int position) {
		// The position itself is the id, so an id names a row slot rather than a notebook.
		return position;
	}
	
	private Drawable getIconDrawable(Notebook notebook) {
		final RgbColor color = notebook.getColor();
		return context.getResources().getDrawable(colorMapper.getIconResId(color));
	}
	
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
        View contentView;
        // The header is built afresh on every call; convertView is not used for it.
        if (position == 0) {
    		final BitmapDrawable headerBackground = (BitmapDrawable)context.getResources().getDrawable(R.drawable.notebooks_list_background_tile);
    		final Bitmap tileBitmap = headerBackground.getBitmap();				
			final NotebookListHeader header = new NotebookListHeader(context, parent, false);
			header.getNotebookCount().setText(Integer.toString(notebooks.size()));
			header.getRoot().setBackgroundDrawable(new TiledBitmapDrawable(tileBitmap));
			contentView = header.getRoot();
		}
        else {
	        NotebookViewHolder holder;
	        // A recycled view is reused only when it is a LinearLayout, and its holder is then
	        // read back from the tag; otherwise a new holder is created and stored in the tag.
	        if (convertView == null || !(convertView instanceof LinearLayout)) {
	            holder = new NotebookViewHolder(context, parent, false);
	            contentView = holder.getRootView();
	            contentView.setTag(holder);
	        }
	        else {
	            holder = (NotebookViewHolder)convertView.getTag();
	            contentView = convertView;
	        } 
	        // The selected row gets the light title colour and is remembered as selectedView so
	        // highlightView can reset it later; other rows get the medium colour and no
	        // background.
	        if (selectedPosition == position) {
				int textColor = context.getResources().getColor(R.color.text_light_color);
				((NotebookViewHolder)contentView.getTag()).getTitleView().setTextColor(textColor);
				selectedView = contentView;
	        }
	        else {
	        	contentView.setBackgroundDrawable(null);
	        	int textColor = context.getResources().getColor(R.color.text_medium_color);
				((NotebookViewHolder)contentView.getTag()).getTitleView().setTextColor(textColor);
	        }
		    // Header offset: adapter position 3 shows notebook index 2.
		    final Notebook notebook = notebooks.get(position - 1);
	        if (notebook != null) {
	            final String title = notebook.getTitle();
	            final String date = DateFormat.getDateFormat(context).format(
	                    notebook.getCreationDate());
	            holder.getTitleView().setText(title);
	            holder.getDateView().setText(date);
	            holder.getDetailView().setText(" (" + notebook.getPageCount() + ")");
	            holder.getCountView().setText(Integer.toString(notebook.getSectionCount()));
	            final ImageView imageView = holder.getIconView();
	            final RgbColor color = notebook.getColor();
	        	imageView.setImageDrawable(context.getResources().getDrawable(colorMapper.getIconResId(color)));
	        }
        }
        return contentView;
	}
	
	/**
     * Does NOT call notifyDataSetChanged().
     * 
     * @param id The id of the notebook to highlight when rendering
     * 
     */
    public final void selectById(long id) {
        final List<Notebook> notebooks = this.notebooks.getNotebooks();
        for (int i = 0; i < notebooks.size(); i++) {
            long notebookId = notebooks.get(i).getId();
            if (notebookId == id) {
                // Stored with the +1 header offset, so the first notebook selects row 1; if no id
                // matches, the earlier selection stays.
                selectedPosition = i + 1;
                break;
            }
        }
    }
    
    public final void highlightView(View v, int position) {
        // Null views and the header position 0 (or below) are ignored.
        if (v == null || position <= 0) {
            return;
        }
        
        // Reset the previous row's title to the medium colour before marking the new one.
        if (selectedView != null) {
        	int textColor = context.getResources().getColor(R.color.text_medium_color);
			((NotebookViewHolder)selectedView.getTag()).getTitleView().setTextColor(textColor);
        }
        selectedPosition = position;
		int textColor = context.getResources().getColor(R.color.text_light_color);
		((NotebookViewHolder)v.getTag()).getTitleView().setTextColor(textColor);
		selectedView = v;        
    }
}
