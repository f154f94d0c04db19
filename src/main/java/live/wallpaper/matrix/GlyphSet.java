/*
 * Cuts one sheet into six animations of square frames, one animation per row. load must run before
 * setMode or setSmooth, because those two only act on the texture that load creates.
 */
package live.wallpaper.matrix;

import android.opengl.GLES20;

import c.c.a.q.m;
import c.c.a.q.r.a_2;
import c.c.a.q.r.c_2;

/**
 * The glyph sheet of the current mode, in the asset named after the mode's id, and one animation
 * for each of its six rows of square frames.
 */
public class GlyphSet {
	public m texture;

	public a_2 firstAnimation;
	public a_2 secondAnimation;
	public a_2 thirdAnimation;
	public a_2 fourthAnimation;
	public a_2 fifthAnimation;
	public a_2 sixthAnimation;

	public void load() {
		texture = new m("1.png");

		a_2[] rows = new a_2[6];
		// A frame's side is a sixth of the sheet's height. A sheet 240 high and 160 wide gives
		// 40-pixel squares, four to a row, and integer division drops any leftover columns.
		int size = texture.d() / rows.length;
		for (int row = 0; row < rows.length; row++) {
			c_2[] frames = new c_2[texture.c() / size];
			for (int i = 0; i < frames.length; i++) {
				frames[i] = new c_2(texture, i * size, row * size, size, size);
			}
			// Each frame shows for a second of animationTime.
			rows[row] = new a_2(1, (Object[])frames);
		}

		firstAnimation = rows[0];
		secondAnimation = rows[1];
		thirdAnimation = rows[2];
		fourthAnimation = rows[3];
		fifthAnimation = rows[4];
		sixthAnimation = rows[5];
	}

	/**
	 * Loads the mode's sheet into the same texture, so every animation shows it. An id with no
	 * sheet gives mode "1".
	 */
	public void setMode(String id) {
		try {
			texture.b(id + ".png");
		} catch (RuntimeException e) {
			texture.b("1.png");
		}
	}

	public void setSmooth(boolean smooth) {
		texture.e(smooth ? GLES20.GL_LINEAR : GLES20.GL_NEAREST);
	}
}
