package unnamed;

/**
 * RGB colour of a notebook or section, each part 0..255.
 */
public final class RgbColor {
	private final int red;
	private final int green;
	private final int blue;

	public RgbColor(final int red, final int green, final int blue) {
		this.red = red;
		this.green = green;
		this.blue = blue;
	}

	public final int getRed() {
		return red;
	}

	public final int getGreen() {
		return green;
	}

	public final int getBlue() {
		return blue;
	}
}
