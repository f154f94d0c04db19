// A stand-in for the engine: the colour, four floats from 0 to 1.
package c.c.a.q;

public class b_2 {
	public float r, g, b, a;

	public b_2() {
	}

	public b_2(float r, float g, float b, float a) {
		this.r = r;
		this.g = g;
		this.b = b;
		this.a = a;
	}

	public static void d(b_2 colour, int rgba8888) {
		colour.r = (rgba8888 >>> 24) / 255f;
		colour.g = (rgba8888 >> 16 & 255) / 255f;
		colour.b = (rgba8888 >> 8 & 255) / 255f;
		colour.a = (rgba8888 & 255) / 255f;
	}

	/** Multiplies this by other. */
	public b_2 b(b_2 other) {
		r *= other.r;
		g *= other.g;
		b *= other.b;
		a *= other.a;
		return this;
	}
}
