/*
 * Drives MatrixWallpaper under Robolectric through its backend service and engine. createEngine
 * builds both, show replays the surface callbacks for a 480 x 800 portrait screen, and frame also
 * forces the wallpaper past setup into Running and renders one frame with no elapsed time. Tests
 * then read the batch's recorded draws, the GL clear colour, the static palette and screen fields,
 * or the wallpaper's public fields. Preferences must be committed before show or frame if creation
 * is to read them.
 */
package live.wallpaper.matrix;

import static android.hardware.Sensor.TYPE_ACCELEROMETER;
import static live.wallpaper.matrix.MatrixWallpaper.EngineState.Running;
import static live.wallpaper.matrix.MatrixWallpaper.EngineState.Setup;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.graphics.Point;
import android.hardware.SensorManager;
import android.opengl.GLES20;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;

import c.c.a.q.r.b_2;
import c.c.a.r.g;

import java.util.List;

import live.wallpaper.common.ScreenInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class MatrixWallpaperTest {
	MatrixWallpaperService service;
	WallpaperService.Engine engine;
	MatrixWallpaper wallpaper;
	SharedPreferences prefs;

	@Before
	public void createEngine() {
		service = Robolectric.setupService(MatrixWallpaperService.class);
		engine = service.onCreateEngine();
		wallpaper = (MatrixWallpaper)service.a;
		prefs = wallpaper.prefs;
	}

	/** What Android does when the wallpaper's surface is made on a 480 x 800 portrait screen. */
	void show() {
		engine.onCreate(null);
		engine.onSurfaceCreated(null);
		engine.onSurfaceChanged(null, 0, 480, 800);
	}

	/** Shown, and past the licence check as tests begin: a still frame is drawn. */
	List<b_2.l> frame() {
		show();
		wallpaper.start();
		wallpaper.buildRain();
		wallpaper.state = Running;
		// Elapsed time lives in the backend's graphics object. Calling q() directly skips the
		// backend's run, which would set that time from the clock, so zero keeps every cell and
		// stream where it started.
		c.c.a.f.b.e = 0;
		wallpaper.q();
		// The batch starts a new list each frame, so this list keeps only this frame's draws even
		// after later q() calls.
		return wallpaper.batch.m;
	}

	void touch(int action, int x, int y) {
		engine.onTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	@Test
	public void startsAndStaysInSetupBehindTheLicenceCheck() {
		show();
		engine.onVisibilityChanged(true);
		for (int i = 0; i < 3; i++) {
			// Each task is one backend frame, because run posts itself again while the wallpaper
			// is visible.
			shadowOf(Looper.getMainLooper()).runOneTask();
		}
		prefs.edit().putString("size", "30").commit();

		// The wallpaper installed itself as the input processor, which is where the backend's
		// onTouchEvent sends touches.
		assertSame(wallpaper, c.c.a.f.d.f);
		assertSame(wallpaper.glyphs.firstAnimation, ColorPalette.glyphSet);
		assertEquals(0xFF00FF00, ColorPalette.textColor);
		assertEquals(24, wallpaper.fontSize, 0);
		assertEquals(Setup, wallpaper.state);
		assertNull(wallpaper.rainColumns);
	}

	@Test
	public void frameClearsAndDrawsEveryCellAndStreamGlyph() {
		prefs.edit().putString("bgcolor", "4").commit();
		frame();
		// Dividing by the 24-pixel cell and rounding down puts the head (400) in row 16 and the
		// tail (470) in row 19.
		wallpaper.streams[0].headY = 400;
		wallpaper.streams[0].tailY = 470;
		wallpaper.q();
		List<b_2.l> draws = wallpaper.batch.m;

		assertArrayEquals(new float[] {0x22 / 255f, 0x66 / 255f, 0x99 / 255f, 1}, c.c.a.f.h.a, 0);
		// 21 columns of 34 cells, the last column past the right edge, then rows 16 to 19 of a stream
		assertEquals(21 * 34, wallpaper.rainColumns.length);
		// The 21st column starts at x 480, which equals the screen width, so draw skips its 34
		// cells.
		assertEquals(20 * 34 + 4, draws.size());
		// Cells are drawn column by column, 34 to a column, so index 10 * 34 + 16 is column 10,
		// row 16, at 240 x 384 in 24-pixel steps.
		b_2.l centre = draws.get(10 * 34 + 16);
		assertEquals(240, centre.x(), 0);
		assertEquals(384, centre.y(), 0);
		assertSame(ColorPalette.glyphSet.b(wallpaper.rainColumns[10 * 34 + 16].animationTime, true), centre.region());
		assertArrayEquals(new float[] {0, 1, 0}, new float[] {centre.colour().r, centre.colour().g, centre.colour().b}, 0);
		// the disc leaves the corner transparent
		assertEquals(0, draws.get(0).colour().g, 0);
		// The first draw after the cells is the head's row, which is not faded, so its alpha is
		// the stream's intensity.
		assertEquals(wallpaper.streams[0].intensity, draws.get(20 * 34).colour().a, 1e-6);
	}

	@Test
	public void touchLightsTheCellsUnderTheFinger() {
		frame();
		// Touch pixels count y from the top while rows count from the bottom, so y 100 lands in
		// row 29 of 34. Row 4 and column 14, about 100 pixels aside, lie beyond the 48-pixel
		// reach.
		RainColumn under = wallpaper.rainColumns[10 * 34 + 29];
		touch(MotionEvent.ACTION_DOWN, 250, 100);
		wallpaper.q();

		assertTrue(under.touched);
		assertEquals(1, under.brightness, 0);
		assertFalse(wallpaper.rainColumns[10 * 34 + 4].touched);
		assertFalse(wallpaper.rainColumns[14 * 34 + 29].touched);

		touch(MotionEvent.ACTION_UP, 250, 100);
		assertFalse(under.touched);

		wallpaper.touchEnabled = false;
		touch(MotionEvent.ACTION_DOWN, 250, 100);
		assertFalse(under.touched);
	}

	@Test
	public void tiltMovesTheCells() {
		SensorManager sensors = (SensorManager)service.getSystemService(SensorManager.class);
		// Added before frame, because the backend registers for the default accelerometer in
		// onCreate, which show calls.
		shadowOf(sensors).addSensor(ShadowSensor.newInstance(TYPE_ACCELEROMETER));
		frame();
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(sensors.getDefaultSensor(TYPE_ACCELEROMETER)).setValues(new float[] {1, 2, 9}).build());
		wallpaper.q();
		// Draw 1 is column 0, row 1, at 0 x 24. The expected shift of 10 and 20 is ten times the
		// accelerometer's x 1 and y 2.
		assertEquals(10, wallpaper.batch.m.get(1).x(), 0);
		assertEquals(24 + 20, wallpaper.batch.m.get(1).y(), 0);

		wallpaper.parallaxEnabled = false;
		wallpaper.q();
		assertEquals(0, wallpaper.batch.m.get(1).x(), 0);
	}

	@Test
	public void storedSettingsApplyAtCreate() {
		prefs.edit().putBoolean("custom_color", true).putInt("select_color", 0xFF123456).putString("bgcolor", "3")
				.putString("type", "3").putString("size", "30").putString("speed", "2").putString("fps", "15")
				.putBoolean("touch", false).putBoolean("parallax", false).commit();
		frame();
		Stream stream = wallpaper.streams[0];
		float headY = stream.headY;
		// Half a second at speed 2 is expected to move the head by one full second of
		// currentSpeed, which is the frame time times speedScale.
		c.c.a.f.b.e = 0.5f;
		wallpaper.q();
		assertEquals(headY + stream.currentSpeed.f, stream.headY, 1e-3);

		assertEquals(0xFF123456, ColorPalette.textColor);
		assertEquals(0x28 / 255f, wallpaper.bgRed, 0);
		assertSame(wallpaper.glyphs.thirdAnimation, ColorPalette.glyphSet);
		assertEquals(30, wallpaper.fontSize, 0);
		assertEquals(2, wallpaper.speedScale, 0);
		// 1000 / 15 rounded down.
		assertEquals(66, wallpaper.frameDelay);
		assertFalse(wallpaper.touchEnabled);
		assertFalse(wallpaper.parallaxEnabled);
	}

	@Test
	public void changedSettingsRebuildOnlyWhenTheyMust() {
		frame();
		// Each of these keys must send the wallpaper back to Setup, so state is reset to Running
		// before each check.
		for (String key : new String[] {"smooth", "mode", "color", "size", "custom_color", "select_color"}) {
			wallpaper.state = Running;
			wallpaper.onSharedPreferenceChanged(prefs, key);
			assertEquals(key, Setup, wallpaper.state);
		}
		prefs.edit().putString("speed", "3").commit();
		wallpaper.state = Running;
		// These keys are applied in place, so state stays Running, and speed is read again from
		// the preference just written.
		for (String key : new String[] {"fps", "type", "speed", "touch", "parallax", "bgcolor"}) {
			wallpaper.onSharedPreferenceChanged(prefs, key);
			assertEquals(key, Running, wallpaper.state);
		}
		assertEquals(3, wallpaper.speedScale, 0);

		prefs.edit().putBoolean("smooth", false).putString("mode", "2").commit();
		// Kept so that, after start(), the test can show that the texture got a new data object
		// for mode 2. With smooth off, filtering must be nearest.
		Object sheet = wallpaper.glyphs.texture.n();
		wallpaper.onSharedPreferenceChanged(prefs, "mode");
		wallpaper.start();
		assertNotSame(sheet, wallpaper.glyphs.texture.n());
		assertEquals(GLES20.GL_NEAREST, wallpaper.glyphs.texture.a);
	}

	@Test
	public void resizeRebuildsOnlyOnAChange() {
		frame();
		engine.onSurfaceChanged(null, 0, 480, 800);
		assertEquals(Running, wallpaper.state);

		RuntimeEnvironment.setQualifiers("+land");
		engine.onSurfaceChanged(null, 0, 800, 480);
		assertEquals(Setup, wallpaper.state);
		assertEquals(800, ScreenInfo.getWidth());
	}

	@Test
	public void paletteIdsAndFallbacks() {
		show();
		ColorPalette.setBackgroundColor("4");
		assertEquals(0xFF226699, ColorPalette.backgroundColor);
		ColorPalette.setBackgroundColor("9");
		assertEquals(0xFF000000, ColorPalette.backgroundColor);
		ColorPalette.setTextColor("1");
		assertEquals(0xFFFF0000, ColorPalette.textColor);
		ColorPalette.setTextColor("9");
		assertEquals(0xFFFFFFFF, ColorPalette.textColor);
		ColorPalette.setGlyphSet("6", wallpaper.glyphs);
		assertSame(wallpaper.glyphs.sixthAnimation, ColorPalette.glyphSet);
		ColorPalette.setGlyphSet("9", wallpaper.glyphs);
		assertSame(wallpaper.glyphs.firstAnimation, ColorPalette.glyphSet);
	}

	@Test
	public void fitSizeKeepsTheAspectRatio() {
		assertEquals(new Point(480, 240), ScreenInfo.fitSize(1000, 500, 480, 800));
		assertEquals(new Point(200, 800), ScreenInfo.fitSize(100, 400, 480, 800));
	}

	@Test
	public void unknownModeFallsBackToTheFirstSheet() {
		show();
		wallpaper.glyphs.setMode("9");
		// The pixmap of 1.png is 96 pixels wide, so this width shows that the first sheet was
		// loaded in place of mode 9.
		assertEquals(96, wallpaper.glyphs.texture.n().h().l());
	}

	@Test
	public void bandLightsTheCellFadesAndComesRound() {
		for (boolean repeat : new boolean[] {true, false}) {
			RainColumn cell = new RainColumn(0, 400, 24, 24, 480, 800);
			cell.configure(1, 0.25f, 1, repeat);
			cell.setStartHeight(0.6f);
			g tilt = new g();
			// The cell spans 400 to 424 pixels and the band starts at 0.6 x 800 = 480. The first
			// 0.05 step reaches 440, still above the cell, and the second reaches 400, which
			// crosses it.
			cell.update(0.05f, tilt);
			assertEquals(0, cell.brightness, 0);
			cell.update(0.05f, tilt);
			assertEquals(1, cell.brightness, 0);
			cell.update(1, tilt);
			assertEquals(0.75f, cell.brightness, 1e-6);
			// The 2-second step takes the band from -0.5 to -2.5. With repeat it wraps to 1.5, and
			// the last step brings it from 1200 pixels down to 400, crossing the cell again.
			// Without repeat the cell fades 0.25 a second from 0.25 down to 0.
			cell.update(2, tilt);
			cell.update(1, tilt);
			assertEquals(repeat ? 1 : 0, cell.brightness, 1e-6);
		}
	}

	@Test
	public void streamStartsAgainOnceItsTailHasLeft() {
		Stream stream = new Stream(0, 824, 24, 24, 480, 800);
		stream.speed.d(0, -100);
		stream.tailSpeed.d(0, -50);
		stream.currentSpeed.d(0, -400);
		stream.currentTailSpeed.d(0, -50);
		stream.update(10);
		assertEquals(324, stream.tailY, 0);
		// The tail has reached 324 - 500 = -176, and its top at -152 is below 0, so both ends
		// restart at 824.
		stream.update(10);
		assertEquals(824, stream.headY, 0);
		assertEquals(824, stream.tailY, 0);
		assertEquals(-100, stream.currentSpeed.f, 0);
	}
}
