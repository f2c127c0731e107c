package unnamed;

import android.content.res.Resources;

import com.gallevia.mobilenoter.direct.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * String helpers shared by the screens and the queries.
 */
public final class SearchEscaper {
	private static final String PATH_SEPARATOR = " / ";
	private static final int[] SIZE_UNITS = {
			R.string.screen_page_attachment_size_byte,
			R.string.screen_page_attachment_size_kilobyte,
			R.string.screen_page_attachment_size_megabyte,
			R.string.screen_page_attachment_size_gigabyte };

	/**
	 * Puts a backslash before every \, % and _, so the text matches only itself inside
	 * LIKE ... ESCAPE '\'. E.g. "50%_off" becomes "50\%\_off".
	 */
	public static String escape(final String text) {
		final StringBuilder result = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++) {
			final char c = text.charAt(i);
			if (c == '\\' || c == '%' || c == '_') {
				result.append('\\');
			}
			result.append(c);
		}
		return result.toString();
	}

	/**
	 * Joins path names, outermost first, into one line: [a, b] becomes "a / b".
	 */
	public static String escape(final ArrayList<String> names) {
		final StringBuilder result = new StringBuilder();
		for (final String name : names) {
			if (result.length() > 0) {
				result.append(PATH_SEPARATOR);
			}
			result.append(name);
		}
		return result.toString();
	}

	/**
	 * Size in the largest unit it reaches, with at most one decimal: 1536 gives "1.5 KB".
	 */
	public static String formatSize(final long size, final Resources resources) {
		double value = size;
		int unit = 0;
		while (value >= 1024 && unit < SIZE_UNITS.length - 1) {
			value /= 1024;
			unit++;
		}
		return resources.getString(R.string.screen_page_attachment_size_format,
				new DecimalFormat("0.#").format(value), resources.getString(SIZE_UNITS[unit]));
	}

	/**
	 * True when the text holds nothing but whitespace.
	 */
	public static boolean isBlank(final String text) {
		return text.trim().length() == 0;
	}

	public static String addPrefix(final String path, final String prefix) {
		return prefix + path;
	}

	/**
	 * Returns the path unchanged when it does not start with the prefix.
	 */
	public static String removePrefix(final String path, final String prefix) {
		return path.startsWith(prefix) ? path.substring(prefix.length()) : path;
	}

	public static long computeHash(final String text) {
		return text.hashCode();
	}

	private SearchEscaper() {
	}
}
