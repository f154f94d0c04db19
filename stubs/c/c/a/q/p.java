// A stand-in for the engine: the texture's data, decoded from its asset.
package c.c.a.q;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

import javax.imageio.ImageIO;

public class p {
	final String path;
	BufferedImage image;

	p(String path) {
		this.path = path;
	}

	/** Prepares: decodes the image. */
	public void b() {
		try (InputStream in = c.c.a.f.e.a(path)) {
			image = ImageIO.read(in);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/** A new pixmap of the image. */
	public j h() {
		j pixmap = new j(image.getWidth(), image.getHeight(), j.c_2.RGBA8888);
		pixmap.c(new j(image), 0, 0, image.getWidth(), image.getHeight(), 0, 0, image.getWidth(), image.getHeight());
		return pixmap;
	}
}
