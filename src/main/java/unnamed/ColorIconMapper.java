/*
 * Maps a notebook colour to a drawable resource by asking PaletteIconMapper for a palette index
 * and reading the icon at that index.
 */
package unnamed;

import com.gallevia.mobilenoter.direct.R;

/**
 * Picks the notebook icon whose colour is nearest to a notebook's colour.
 */
public final class ColorIconMapper {
    /**
     * 16 entries: PaletteIconMapper.indexOf must return 0 to 15, and its nth palette colour pairs
     * with the nth icon here.
     */
    private static final int[] ICONS = {
        R.drawable.i_notebooks_01_blue, R.drawable.i_notebooks_02_yellow, R.drawable.i_notebooks_03_green,
        R.drawable.i_notebooks_04_red, R.drawable.i_notebooks_05_purple, R.drawable.i_notebooks_06_cyan,
        R.drawable.i_notebooks_07_orange, R.drawable.i_notebooks_08_magenta, R.drawable.i_notebooks_09_bluemist,
        R.drawable.i_notebooks_10_purplemist, R.drawable.i_notebooks_11_tan, R.drawable.i_notebooks_12_lemon,
        R.drawable.i_notebooks_13_apple, R.drawable.i_notebooks_14_teal, R.drawable.i_notebooks_15_redchalk,
        R.drawable.i_notebooks_16_silver};

    public final int getIconResId(final RgbColor color) {
        // An index outside 0 to 15 throws ArrayIndexOutOfBoundsException.
        return ICONS[PaletteIconMapper.indexOf(color)];
    }
}
