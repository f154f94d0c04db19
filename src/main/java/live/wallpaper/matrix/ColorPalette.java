/*
 * Holds the wallpaper's shared drawing settings as static fields: the packed ARGB text and
 * background colours and the selected glyph animation. Each setter maps a preference string id to
 * a value, and any unmatched id falls to a default. MatrixWallpaper calls the setters when
 * preferences change and reads the fields when it builds and draws the rain.
 */
package live.wallpaper.matrix;

public class ColorPalette {
	public static int textColor = 0xFFFFFFFF;
	public static int backgroundColor = 0xFFFFFFFF;
	/**
	 * Stays null until setGlyphSet runs; MatrixWallpaper.q asks it for a frame at each cell's and
	 * stream's animation time on every drawn frame.
	 */
	public static c.c.a.q.r.a_2 glyphSet;

	public static void setBackgroundColor(String id) {
		if (id.equals("2")) {
			backgroundColor = 0xFF992222;
		}
		else if (id.equals("3")) {
			backgroundColor = 0xFF289922;
		}
		else if (id.equals("4")) {
			backgroundColor = 0xFF226699;
		}
		else if (id.equals("5")) {
			backgroundColor = 0xFF8C9922;
		}
		else if (id.equals("6")) {
			backgroundColor = 0xFF9C6BCA;
		}
		else if (id.equals("7")) {
			backgroundColor = 0xFFFFFFFF;
		}
		else {
			// Id "1", which MatrixWallpaper passes as its default, lands here together with any
			// unknown id.
			backgroundColor = 0xFF000000;
		}

	}

	public static void setGlyphSet(String id, GlyphSet glyphs) {
		if (id.equals("2")) {
			glyphSet = glyphs.secondAnimation;
		}
		else if (id.equals("3")) {
			glyphSet = glyphs.thirdAnimation;
		}
		else if (id.equals("4")) {
			glyphSet = glyphs.fourthAnimation;
		}
		else if (id.equals("5")) {
			glyphSet = glyphs.fifthAnimation;
		}
		else if (id.equals("6")) {
			glyphSet = glyphs.sixthAnimation;
		}
		else {
			// Id "1", the default MatrixWallpaper passes for "type", and any unknown id select the
			// first animation.
			glyphSet = glyphs.firstAnimation;
		}
	}

	public static void setTextColor(String id) {
		if (id.equals("1")) {
			textColor = 0xFFFF0000;
		}
		else if (id.equals("2")) {
			textColor = 0xFF00FF00;
		}
		else if (id.equals("3")) {
			textColor = 0xFF1AD1FF;
		}
		else if (id.equals("4")) {
			textColor = 0xFFFFFF00;
		}
		else if (id.equals("5")) {
			textColor = 0xFF9C6BCA;
		}
		else if (id.equals("6")) {
			// Id "6" gives the same value as the fallback below, so both branches produce
			// identical results.
			textColor = 0xFFFFFFFF;
		}
		else {
			textColor = 0xFFFFFFFF;
		}
	}
}
