// A stand-in for the engine: the 3D vector.
package c.c.a.r;

public class h {
	public float g, h, i;

	public h j(float x, float y, float z) {
		g = x;
		h = y;
		i = z;
		return this;
	}
}
