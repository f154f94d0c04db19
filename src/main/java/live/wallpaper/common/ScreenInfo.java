/*
 * Keeps the virtual screen in static fields that every caller shares. setBaseSize stores a
 * landscape size, and setLandscape decides whether getWidth and getHeight return it as stored or
 * swapped, so read the getters only after both are set. fitSize scales any size uniformly to fit
 * inside a box.
 */
package live.wallpaper.common;

import android.graphics.Point;

/**
 * The virtual screen: its size in the current orientation, and the display's rotation.
 */
public class ScreenInfo {
	public static boolean landscape = false;

	public static int baseWidth = 800;
	public static int baseHeight = 480;
	public static int rotation = 0;

	public static void setLandscape(boolean isLandscape) {
		landscape = isLandscape;
	}

	/**
	 * The size is given for landscape. Portrait swaps it, so 800 x 480 gives 480 x 800.
	 */
	public static void setBaseSize(int width, int height) {
		baseWidth = width;
		baseHeight = height;
	}

	public static int getWidth() {
		return landscape ? baseWidth : baseHeight;
	}

	public static int getHeight() {
		return landscape ? baseHeight : baseWidth;
	}

	public static void setRotation(int displayRotation) {
		rotation = displayRotation;
	}

	/**
	 * The largest size with the aspect ratio of width x height that fits inside maxWidth x
	 * maxHeight. For example, 96 x 96 in 480 x 800 gives 480 x 480.
	 */
	public static Point fitSize(int width, int height, int maxWidth, int maxHeight) {
		// The smaller ratio wins so that both sides fit: 1000 x 500 in 480 x 800 has ratios 0.48
		// and 1.6, which gives 480 x 240.
		float scale = Math.min((float)maxWidth / width, (float)maxHeight / height);
		return new Point(Math.round(width * scale), Math.round(height * scale));
	}
}
