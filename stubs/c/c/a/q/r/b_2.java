// A stand-in for the engine: the sprite batch. It draws nothing, and keeps what the last frame drew.
package c.c.a.q.r;

import java.util.ArrayList;
import java.util.List;

public class b_2 {
	public record l(c_2 region, float x, float y, float width, float height, c.c.a.q.b_2 colour) {
	}

	/** What the frame since the last a() drew. */
	public List<l> m = new ArrayList<>();
	c.c.a.q.b_2 colour = new c.c.a.q.b_2(1, 1, 1, 1);

	/** Enables blending. */
	public void d() {
	}

	/** Begins a frame. */
	public void a() {
		m = new ArrayList<>();
	}

	/** Sets the blend function. */
	public void h(int src, int dst) {
	}

	/** Ends a frame. */
	public void e() {
	}

	/** Sets the projection. */
	public void k(float[] matrix) {
	}

	/** Sets the colour of what is drawn next. */
	public void c(float r, float g, float b, float a) {
		colour = new c.c.a.q.b_2(r, g, b, a);
	}

	public void b(c_2 region, float x, float y, float width, float height) {
		m.add(new l(region, x, y, width, height, colour));
	}
}
