package unnamed;

import android.content.Context;

import com.gallevia.mobilenoter.direct.R;

/**
 * Sizes of the rows of the pages list: each level below the first shifts a row right by one step.
 */
public final class PreviewSizing implements SizeMeasurer {
    private final int space;
    private final int shift;

    public PreviewSizing(final Context context) {
        space = context.getResources().getDimensionPixelSize(R.dimen.common_space_size);
        shift = context.getResources().getDimensionPixelSize(R.dimen.common_list_child_item_shift);
    }

    /**
     * The left padding of the item's row.
     */
    @Override
    public final int measure(final MeasuredItem item) {
        return space + Math.max(0, item.getLevel() - 1) * shift;
    }
}
