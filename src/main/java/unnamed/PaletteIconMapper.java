package unnamed;

import com.gallevia.mobilenoter.direct.R;

/**
 * Picks the section icon whose colour is nearest to a section's colour. The notebook and section
 * icons come in the same 16 colours, in this order.
 */
public final class PaletteIconMapper {
    /**
     * Red, green and blue of the 16 icon colours, as their names say (blue, yellow, green, red,
     * purple, cyan, orange, magenta, blue mist, purple mist, tan, lemon, apple, teal, red chalk,
     * silver).
     */
    private static final int[][] PALETTE = {
        {75, 130, 220}, {250, 215, 80}, {110, 180, 90}, {225, 85, 80},
        {150, 100, 200}, {80, 190, 210}, {245, 150, 60}, {215, 90, 180},
        {160, 180, 215}, {185, 165, 210}, {210, 180, 140}, {240, 240, 130},
        {170, 210, 110}, {60, 150, 150}, {215, 145, 140}, {190, 190, 195}};

    private static final int[] ICONS = {
        R.drawable.section_01_blue, R.drawable.section_02_yellow, R.drawable.section_03_green,
        R.drawable.section_04_red, R.drawable.section_05_purple, R.drawable.section_06_cyan,
        R.drawable.section_07_orange, R.drawable.section_08_magenta, R.drawable.section_09_bluemist,
        R.drawable.section_10_purplemist, R.drawable.section_11_tan, R.drawable.section_12_lemon,
        R.drawable.section_13_apple, R.drawable.section_14_teal, R.drawable.section_15_redchalk,
        R.drawable.section_16_silver};

    public final int getIcon(final RgbColor color) {
        return ICONS[indexOf(color)];
    }

    /**
     * The palette index nearest to the colour; 0 (blue) for no colour.
     */
    static int indexOf(final RgbColor color) {
        int nearest = 0;
        if (color != null) {
            int nearestDistance = Integer.MAX_VALUE;
            for (int i = 0; i < PALETTE.length; i++) {
                final int red = color.getRed() - PALETTE[i][0];
                final int green = color.getGreen() - PALETTE[i][1];
                final int blue = color.getBlue() - PALETTE[i][2];
                final int distance = red * red + green * green + blue * blue;
                if (distance < nearestDistance) {
                    nearestDistance = distance;
                    nearest = i;
                }
            }
        }
        return nearest;
    }
}
