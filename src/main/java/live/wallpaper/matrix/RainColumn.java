/*
 * Tracks one cell's brightness, glyph clock and drawn position. update must run before draw,
 * because draw reads the drawX and drawY that update sets from the tilt. advance moves the glyph
 * clock on its own, and onTouch and onRelease only set the flag that update reads.
 */
package live.wallpaper.matrix;

import c.c.a.q.b_2;
import c.c.a.q.r.c_2;
import c.c.a.r.g;

/**
 * One cell of the glyph field. A lit band falls down the cell's column: the cell lights as the band
 * passes it, then fades.
 */
public class RainColumn {
	public float x;
	public float y;
	public float width;
	public float height;
	public float screenWidth;
	public float screenHeight;

	/**
	 * Screen heights a second that the band falls.
	 */
	public float fallSpeed;
	/**
	 * Brightness the cell loses a second once the band has passed.
	 */
	public float fadeSpeed;
	/**
	 * Glyph changes a second.
	 */
	public float glyphSpeed;
	/**
	 * Whether the band comes round again after leaving the bottom.
	 */
	public boolean repeat;

	/**
	 * The band's position in screen heights: 1 is the top and 0 the bottom. It comes round from -2 to
	 * 2, the range of the start heights.
	 */
	public float bandHeight;
	public float brightness = 0;
	public boolean touched = false;
	public float animationTime = 0;
	public b_2 color = new b_2();
	public float drawX;
	public float drawY;

	public RainColumn(float x, float y, float width, float height, float screenWidth, float screenHeight) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.screenWidth = screenWidth;
		this.screenHeight = screenHeight;
	}

	public void configure(float fallSpeed, float fadeSpeed, float glyphSpeed, boolean repeat) {
		this.fallSpeed = fallSpeed;
		this.fadeSpeed = fadeSpeed;
		this.glyphSpeed = glyphSpeed;
		this.repeat = repeat;
	}

	public void setStartHeight(float startHeight) {
		bandHeight = startHeight;
	}

	public void setColor(b_2 cellColor) {
		// Copies the channels, so later changes to the caller's colour do not reach this cell.
		color = new b_2(cellColor.r, cellColor.g, cellColor.b, cellColor.a);
	}

	public void update(float delta, g tilt) {
		float before = bandHeight * screenHeight;
		bandHeight -= fallSpeed * delta;

		// The band lights the cell when this frame's fall crossed it.
		if (touched || before > y && bandHeight * screenHeight < y + height) {
			brightness = 1;
		} else {
			brightness = Math.max(0, brightness - fadeSpeed * delta);
		}

		// A loop rather than an if, so a frame that falls several spans still wraps back into
		// range.
		while (repeat && bandHeight < -2) {
			bandHeight += 4;
		}

		drawX = x + tilt.e_2;
		drawY = y + tilt.f;
	}

	public void advance(float delta) {
		animationTime += glyphSpeed * delta;
	}

	/**
	 * A cell that the tilt has moved wholly off the screen is not drawn.
	 */
	public void draw(c.c.a.q.r.b_2 batch, c_2 region) {
		if (drawX >= screenWidth || drawY >= screenHeight || drawX + width <= 0 || drawY + height <= 0) {
			return;
		}

		// Alpha is scaled by brightness, so an unlit cell is still drawn, fully transparent.
		batch.c(color.r, color.g, color.b, color.a * brightness);
		batch.b(region, drawX, drawY, width, height);
	}

	/**
	 * A cell within two cells of the finger lights fully until onRelease.
	 */
	public void onTouch(float touchX, float touchY) {
		// The reach is two cells each way from the centre, which is 48 pixels on each axis for
		// 24-pixel cells.
		if (Math.abs(touchX - (x + width / 2)) <= 2 * width && Math.abs(touchY - (y + height / 2)) <= 2 * height) {
			touched = true;
		}
	}

	public void onRelease() {
		touched = false;
	}
}
