// A stand-in for the engine: the orthographic camera.
package c.c.a.q;

import c.c.a.r.h;

public class i {
	/** The viewport's width and height. */
	public float j, k;
	public h a = new h();
	/** The combined projection, column-major. */
	public float[] f_3 = new float[16];

	public i(float viewportWidth, float viewportHeight) {
		j = viewportWidth;
		k = viewportHeight;
		c();
	}

	public void c() {
		f_3[0] = 2 / j;
		f_3[5] = 2 / k;
		f_3[12] = -2 * a.g / j;
		f_3[13] = -2 * a.h / k;
		f_3[15] = 1;
	}

	/** Turns surface pixels, y down, into world coordinates, y up. */
	public h a(h v) {
		c.c.a.g surface = c.c.a.f.b;
		float x = 2 * v.g / surface.b - 1;
		float y = 2 * (surface.c - v.h - 1) / surface.c - 1;
		return v.j((x - f_3[12]) / f_3[0], (y - f_3[13]) / f_3[5], v.i);
	}
}
