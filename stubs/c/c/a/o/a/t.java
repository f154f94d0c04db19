// A stand-in for the engine: its Android backend, a WallpaperService whose engine runs one
// application listener, a frame at a time on the main looper.
package c.c.a.o.a;

import android.app.WallpaperManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

public abstract class t extends android.service.wallpaper.WallpaperService {
	/** The application listener that this wallpaper runs. */
	public c.c.a.b_2 a;

	/** Hands in the application listener. */
	public abstract c.c.a.b_2 b();

	@Override
	public Engine onCreateEngine() {
		a = b();
		return new d();
	}

	class d extends Engine implements Runnable {
		final c.c.a.g graphics = new c.c.a.g();
		final c.c.a.h input = new c.c.a.h(t.this);
		final Handler handler = new Handler(Looper.getMainLooper());
		SensorManager sensors;
		boolean created, visible;

		@Override
		public void onCreate(SurfaceHolder holder) {
			setTouchEventsEnabled(true);
			sensors = (SensorManager) getSystemService(SENSOR_SERVICE);
			sensors.registerListener(input, sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_GAME);
		}

		@Override
		public void onSurfaceCreated(SurfaceHolder holder) {
			if (!created) {
				created = true;
				c.c.a.f.b = graphics;
				c.c.a.f.d = input;
				c.c.a.f.h = new c.c.a.q.f();
				c.c.a.f.e = new c.c.a.e(getAssets());
				a.k();
			}
		}

		@Override
		public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
			graphics.b = width;
			graphics.c = height;
			a.i(width, height);
		}

		@Override
		public void onVisibilityChanged(boolean visible) {
			this.visible = visible;
			((s) a).h(visible);
			handler.removeCallbacks(this);
			if (visible) {
				a.n();
				handler.post(this);
			} else {
				a.f();
			}
		}

		@Override
		public void onOffsetsChanged(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixelOffset, int yPixelOffset) {
			((s) a).b(xOffset, yOffset, xOffsetStep, yOffsetStep, xPixelOffset, yPixelOffset);
		}

		@Override
		public Bundle onCommand(String action, int x, int y, int z, Bundle extras, boolean resultRequested) {
			if (WallpaperManager.COMMAND_DROP.equals(action)) {
				((s) a).e(x, y);
			}
			return null;
		}

		@Override
		public void onTouchEvent(MotionEvent event) {
			int index = event.getActionIndex();
			int pointer = event.getPointerId(index);
			int x = (int) event.getX(index);
			int y = (int) event.getY(index);
			switch (event.getActionMasked()) {
				case MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN -> input.f.a(x, y, pointer, 0);
				case MotionEvent.ACTION_MOVE -> input.f.l(x, y, pointer);
				case MotionEvent.ACTION_UP, MotionEvent.ACTION_POINTER_UP -> input.f.d(x, y, pointer, 0);
			}
		}

		@Override
		public void onDestroy() {
			visible = false;
			handler.removeCallbacks(this);
			a.j();
			sensors.unregisterListener(input);
		}

		/** One frame. */
		@Override
		public void run() {
			// In this stub, frames run as tasks on the main looper with no GL surface or context,
			// and the holder is ignored. The engine's own backend renders on its own GL thread.
			graphics.d();
			a.q();
			if (visible) {
				handler.post(this);
			}
		}
	}
}
