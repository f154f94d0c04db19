/*
 * Hands the engine's backend its listener: each call to b() builds a new MatrixWallpaper bound to
 * this service.
 */
package live.wallpaper.matrix;

/**
 * The wallpaper service that the manifest names: the engine's backend running MatrixWallpaper.
 */
public class MatrixWallpaperService extends c.c.a.o.a.t {
	@Override
	public c.c.a.b_2 b() {
		return new MatrixWallpaper(this);
	}
}
