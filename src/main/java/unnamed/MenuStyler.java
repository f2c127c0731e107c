package unnamed;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;

/**
 * Gives the items of an activity's options menu the highlight drawable of the application in place
 * of the system one. Call it in onCreate, before the menu is first shown.
 */
public final class MenuStyler {
    private MenuStyler() {
    }

    public static void applyHighlight(final Activity activity, final int highlightId) {
        activity.getLayoutInflater().setFactory(new LayoutInflater.Factory() {
            public final View onCreateView(String name, Context context, AttributeSet attrs) {
                // The system's menu item views (IconMenuItemView, ListMenuItemView) end in this.
                if (!name.endsWith("MenuItemView"))
                    return null;
                try {
                    final View view = LayoutInflater.from(context).createView(name, null, attrs);
                    // Posted, because the view sets its own background when its inflation ends.
                    view.post(new Runnable() {
                        public final void run() {
                            view.setBackgroundResource(highlightId);
                        }
                    });
                    return view;
                } catch (ClassNotFoundException e) {
                    return null;
                } catch (InflateException e) {
                    return null;
                }
            }
        });
    }
}
