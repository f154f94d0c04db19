/*
 * Runs the whole lifecycle in the order Android would: create, surface created, surface changed
 * and visible. It then sends a touch down and up at the centre and runs ten main-looper tasks. It
 * asserts nothing and only prints the state, the colours, the font size, the fps, the cell count
 * and the number of draws in the last frame. It prints 0 where the cells or the batch do not exist
 * yet.
 */
package live.wallpaper.matrix;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's example: starts the wallpaper as Android would and prints what it holds.
 */
@RunWith(RobolectricTestRunner.class)
public class StartWallpaper {
	@Test
	public void start() {
		MatrixWallpaperService service = Robolectric.setupService(MatrixWallpaperService.class);
		WallpaperService.Engine engine = service.onCreateEngine();
		engine.onCreate(null);
		engine.onSurfaceCreated(null);
		engine.onSurfaceChanged(null, 0, 480, 800);
		engine.onVisibilityChanged(true);
		engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 240, 400, 0));
		engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 240, 400, 0));
		// Each task is one frame: while visible, the backend's run posts itself again after
		// drawing.
		for (int frame = 0; frame < 10; frame++) {
			shadowOf(Looper.getMainLooper()).runOneTask();
		}

		MatrixWallpaper wallpaper = (MatrixWallpaper)service.a;
		System.out.println("state: " + wallpaper.state);
		System.out.printf("text colour: %08X, background colour: %08X%n", ColorPalette.textColor, ColorPalette.backgroundColor);
		System.out.println("font size: " + wallpaper.fontSize + ", fps: " + wallpaper.fps);
		System.out.println("cells built: " + (wallpaper.rainColumns == null ? 0 : wallpaper.rainColumns.length));
		System.out.println("glyphs drawn in the last frame: " + (wallpaper.batch == null ? 0 : wallpaper.batch.m.size()));
	}
}
