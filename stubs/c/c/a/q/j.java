// A stand-in for the engine: the pixmap, its pixels kept in a java.awt image.
package c.c.a.q;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

public class j {
	public enum c_2 {
		RGBA8888
	}

	final BufferedImage image;
	final Graphics2D graphics;

	public j(int width, int height, c_2 format) {
		this(new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB));
	}

	j(BufferedImage image) {
		this.image = image;
		graphics = image.createGraphics();
	}

	public int l() {
		return image.getWidth();
	}

	public int i() {
		return image.getHeight();
	}

	public void n(float r, float g, float b, float a) {
		graphics.setColor(new Color(r, g, b, a));
	}

	/** Draws src's rectangle scaled into this one's. */
	public void c(j src, int srcX, int srcY, int srcWidth, int srcHeight, int dstX, int dstY, int dstWidth, int dstHeight) {
		graphics.drawImage(src.image, dstX, dstY, dstX + dstWidth, dstY + dstHeight, srcX, srcY, srcX + srcWidth, srcY + srcHeight, null);
	}

	/** The pixel as RGBA8888. */
	public int j(int x, int y) {
		int argb = image.getRGB(x, y);
		return argb << 8 | argb >>> 24;
	}

	public void a() {
		graphics.dispose();
	}
}
