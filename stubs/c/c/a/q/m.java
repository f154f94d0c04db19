// A stand-in for the engine: the texture, an image from the app's assets.
package c.c.a.q;

import android.opengl.GLES20;

public class m {
	p data;
	/** The filter, GLES20.GL_NEAREST or GLES20.GL_LINEAR. */
	public int a = GLES20.GL_NEAREST;

	public m(String path) {
		b(path);
	}

	public p n() {
		return data;
	}

	/** Loads the image at path into this texture. */
	public void b(String path) {
		data = new p(path);
		data.b();
	}

	public int c() {
		return data.image.getWidth();
	}

	public int d() {
		return data.image.getHeight();
	}

	public void e(int filter) {
		a = filter;
	}
}
