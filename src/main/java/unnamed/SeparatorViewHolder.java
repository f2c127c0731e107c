package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.gallevia.mobilenoter.direct.R;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Holder for a separator image. The view carries the holder as its tag, so the holder can be
 * recovered from a recycled view.
 */
public final class SeparatorViewHolder
    implements PropertyChangeListener {
    
    /* The separator view; it carries this holder as its tag. */
	private ImageView imageView;
    /** The object this holder listens to. */
	private EmptyContainer listener;
	
	/**
	 * Create a new holder by inflating the separator layout.
	 * @param  c the context to inflate from.
	 */
	private SeparatorViewHolder(final Context c) {
		this(c, null, false);
	}

	/**
	 * Create a new holder by inflating the separator layout.
	 * @param c              context used to get the layout inflater.
	 * @param statusListView unused.
	 * @param attachToRoot   unused.
	 */
	private SeparatorViewHolder(final Context c, final ViewGroup statusListView, final boolean attachToRoot) {
		LayoutInflater li = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		// Inflated without a parent, so the layout's root layout parameters are not applied. The
		// group and flag arguments are ignored.
		this.imageView =
				(ImageView)
				li.inflate(R.layout.list_elements_separator_dark, null, false);
		bindTag();
	}

	private SeparatorViewHolder(final View baseView) {
		this.imageView = (ImageView) baseView;
		bindTag();
	}

	private ImageView getImageView() {
		return this.imageView;
	}
	
	/**
	 * Stores this holder as the tag of its view.
	 */
	private void bindTag() {
		getImageView().setTag(this);
	}
	
	private static void noop() { return; } 
    
	private void setListener(EmptyContainer l) {
		// Unregisters from the previous container before registering with the new one, so events
		// come from one container only. A null argument throws after the old one is removed.
		if (this.listener != null) {
			this.listener.removeListener(this);
		}
		this.listener = l;
		l.addListener(this);
	}
	
	private EmptyContainer getListener() {
		return this.listener;
	}

    @Override
    public final void propertyChange(PropertyChangeEvent pce) {
        pce.getPropertyName();
    }
	
}
