/*
 * Builds the title bar from the title_action_bar layout or from an existing RelativeLayout, after
 * which initViews looks up its logo, tags, settings and sync buttons and its rotating progress
 * indicator by ID. The bar stores itself as the root view's tag, so code holding only the view can
 * get back to this object. A presenter is attached through setPresenter, which detaches any
 * earlier one first.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.gallevia.mobilenoter.direct.R;
import com.gallevia.mobilenoter.ui.lib.widgets.RotationAnimatedImage;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Class for the custom title action bar.
 */
public final class TitleActionBar implements PropertyChangeListener {
	private RelativeLayout actionBarView;
	
	private ImageButton logoButton;
	private Button tagsButton;
	private Button settingsButton;
	private Button syncButton;
	private RotationAnimatedImage progressIndicator;
	private ActionBarPresenter presenter;
	
	private RelativeLayout getActionBarView() {
		return actionBarView;
	}
	private ImageButton getLogoButton() {
		return logoButton;
	}

	private Button getTagsButton() {
		return tagsButton;
	}

    private Button getSettingsButton() {
        return settingsButton;
    }
    
	private Button getSyncButton() {
		return syncButton;
	}

	private RotationAnimatedImage getProgressIndicator() {
		return progressIndicator;
	}
	
	private static void doNothing() {
		return;
	}
	
    private void initViews() {
    	actionBarView.setTag(this);
    	
    	logoButton = (ImageButton) actionBarView.findViewById(R.id.title_bar_logo);
		
		tagsButton = (Button) actionBarView.findViewById(R.id.action_bar_button_tags);
		
		settingsButton = (Button) actionBarView.findViewById(R.id.action_bar_button_settings);

		syncButton = (Button) actionBarView.findViewById(R.id.action_bar_button_sync);
		
		progressIndicator = (RotationAnimatedImage) actionBarView.findViewById(R.id.title_bar_progress_indicator);
    }
    
    /**
     * The layout is inflated with a null root, so it is not added to any parent and its root
     * layout params are not resolved against one.
     */
    private TitleActionBar(Context context, ViewGroup parent, boolean attachToParent) {
    	LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    	RelativeLayout subject = (RelativeLayout) inflater.inflate(R.layout.title_action_bar, null, false);
    	this.actionBarView = subject;
    	initViews();
    }
    private TitleActionBar(Context context) {
    	this(context, null, false);
    }
    
    /**
     * The view must be a RelativeLayout or the cast throws ClassCastException; any ID it lacks
     * leaves the matching field null.
     */
    private TitleActionBar(View view) {
    	this.actionBarView = (RelativeLayout) view;
    	initViews();
    }

    /**
     * Passing null makes the attach call throw after the old presenter has already been detached
     * and the field cleared.
     */
    private void setPresenter(ActionBarPresenter presenter) {
    	if (this.presenter != null) this.presenter.detach(this);
    	
    	this.presenter = presenter;
    	
    	this.presenter.attach(this);
    }
    
    private ActionBarPresenter getPresenter() {
    	return this.presenter;
    }
    
	@Override
	public final void propertyChange(PropertyChangeEvent evt) {
		evt.getPropertyName();
	}
}
