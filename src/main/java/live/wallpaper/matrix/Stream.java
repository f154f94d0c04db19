/*
 * Each update moves a head and a tail end by the vertical part of their own live velocities, and
 * draw shows every grid row between them. speed and tailSpeed are copied into the live velocities
 * only on a restart, so setting them alone changes nothing until the tail has left.
 */
package live.wallpaper.matrix;

import c.c.a.q.r.b_2;
import c.c.a.q.r.c_2;
import c.c.a.r.g;

/**
 * A bright trail falling down one grid column: its head falls at currentSpeed and the end of its
 * tail at currentTailSpeed, and a glyph shows in each cell between them.
 */
public class Stream {
	public float x;
	public float startY;
	public float width;
	public float height;
	public float screenWidth;
	public float screenHeight;

	public float headY;
	public float tailY;

	public g speed = new g();
	public g currentSpeed = new g();
	public g tailSpeed = new g();
	public g currentTailSpeed = new g();
	public float animationTime = 0;
	public float intensity = 1;

	public Stream(float x, float y, float width, float height, float screenWidth, float screenHeight) {
		this.x = x;
		this.startY = y;
		this.width = width;
		this.height = height;
		this.screenWidth = screenWidth;
		this.screenHeight = screenHeight;
		headY = y;
		tailY = y;
	}

	public void update(float delta) {
		headY += currentSpeed.f * delta;
		tailY += currentTailSpeed.f * delta;
		animationTime += delta;

		// Once the tail's end has left the bottom, the stream starts again above the top.
		if (tailY + height <= 0) {
			headY = startY;
			tailY = startY;
			currentSpeed.e(speed);
			currentTailSpeed.e(tailSpeed);
		}
	}

	/**
	 * The head's cell shows at intensity, and the cells towards the tail's end fade. Cells off the
	 * screen are not drawn.
	 */
	public void draw(b_2 batch, c_2 region) {
		int head = (int)Math.floor(headY / height);
		int tail = (int)Math.floor(tailY / height);
		for (int row = Math.min(head, tail); row <= Math.max(head, tail); row++) {
			float rowY = row * height;
			if (x >= screenWidth || rowY >= screenHeight || rowY + height <= 0) {
				continue;
			}

			// Alpha falls linearly from the head row. With head row 16 and tail row 19 the divisor
			// is 4, which gives 1, 0.75, 0.5 and 0.25 times intensity. The + 1 keeps the far row
			// visible and avoids dividing by zero when both ends share a row.
			batch.c(1, 1, 1, intensity * (1 - Math.abs(row - head) / (Math.abs(tail - head) + 1f)));
			batch.b(region, x, rowY, width, height);
		}
	}
}
