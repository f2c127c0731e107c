package unnamed;

/**
 * Look of a ProgressDialogView. It has no settings of its own: the dialog_progress layout sets the
 * look.
 */
public final class ProgressDialogStyle {
    public ProgressDialogStyle() {
    }
}
