// A stand-in for the engine: the 2D vector.
package c.c.a.r;

public class g {
	public float e_2, f;

	public g c(float scale) {
		return d(e_2 * scale, f * scale);
	}

	public g d(float x, float y) {
		e_2 = x;
		f = y;
		return this;
	}

	public g e(g v) {
		return d(v.e_2, v.f);
	}
}
