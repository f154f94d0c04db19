// A stand-in for the engine: graphics, the surface's size and the time between frames.
package c.c.a;

public class g {
	/** The surface's width and height in pixels. */
	public int b, c;
	/** Seconds since the previous frame. */
	public float e;
	long last = System.nanoTime();

	public float a() {
		return e;
	}

	/** Starts a frame. */
	public void d() {
		long now = System.nanoTime();
		e = (now - last) / 1e9f;
		last = now;
	}
}
