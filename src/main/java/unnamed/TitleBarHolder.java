/*
 * Keeps references to a RelativeLayout, either inflated from R.layout.title_simple or passed in,
 * and to its logo ImageButton and RotationAnimatedImage progress indicator. It listens for
 * property changes from one DefaultAdapter at a time. Every constructor ends in initViews, which
 * must run after rootView is set.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.gallevia.mobilenoter.direct.R;
import com.gallevia.mobilenoter.ui.lib.widgets.RotationAnimatedImage;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

public final class TitleBarHolder implements PropertyChangeListener {
	private RelativeLayout rootView;
	private ImageButton logoButton;
	private RotationAnimatedImage progressIndicator;
	
    private DefaultAdapter target;
	
	private TitleBarHolder(Context context) {
		this(context, null, false);
	}
	
	private TitleBarHolder(Context context, ViewGroup root, boolean attachToRoot) {
		LayoutInflater inflaterInstance = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootView = (RelativeLayout)inflaterInstance.inflate(R.layout.title_simple, null, false);
		
		initViews();
	}
	
	private TitleBarHolder(View root) {
		rootView = (RelativeLayout)root;
		initViews();
	}
	
	private RelativeLayout getRootView() {
		return this.rootView;
	}

	private ImageButton getLogoButton() {
		return this.logoButton;
	}

	private RotationAnimatedImage getProgressIndicator() {
		return this.progressIndicator;
	}
	
	private void initViews() {
		// Tagging the root with this holder lets code that only has the view get the holder back
		// through getTag.
		rootView.setTag(this);
		
		logoButton = (ImageButton)rootView.findViewById(R.id.title_bar_logo);
		progressIndicator = (RotationAnimatedImage)rootView.findViewById(R.id.title_bar_progress_indicator);
	}
	
	@Override
	public final void propertyChange(PropertyChangeEvent event) {
		event.getPropertyName();
	}
	
	/**
	 * Removes this listener from the previous adapter first, so events come from only one adapter.
	 * uiTask must not be null, because the listener is added to it directly.
	 */
	private void setTarget(DefaultAdapter uiTask) {
		if (target != null)
			target.removePropertyChangeListener(this);
		
		target = uiTask;
		target.addPropertyChangeListener(this);
	}
	
	private DefaultAdapter getTarget() {
		return target;
	}
	
	private static void doNothing() {
	}
}
