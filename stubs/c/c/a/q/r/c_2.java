// A stand-in for the engine: the texture region, a rectangle of a texture.
package c.c.a.q.r;

import c.c.a.q.m;

public class c_2 {
	final m texture;
	final int x, y, width, height;

	public c_2(m texture, int x, int y, int width, int height) {
		this.texture = texture;
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}
}
