/*
 * ProgressDialog that reports every key-down and long-press as handled and keeps a reference to
 * its ProgressHelper.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.KeyEvent;

final class ProgressHelperDialog extends ProgressDialog
{

    ProgressHelperDialog(ProgressHelper progressHelper, Context context)
    {
        super(context);
        owner = progressHelper;
    }

    public final boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // ignore all hardware keys' events
        return true;
    }

    public final boolean onKeyLongPress(int keyCode, KeyEvent event)
    {
        // ignore all hardware keys' events
        return true;
    }
    
    private ProgressHelper owner;
}
