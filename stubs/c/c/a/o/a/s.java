// A stand-in for the engine: the wallpaper listener.
package c.c.a.o.a;

public interface s {
	void b(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixelOffset, int yPixelOffset);

	void e(int x, int y);

	void h(boolean visible);
}
