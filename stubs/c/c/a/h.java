// A stand-in for the engine: input, the accelerometer, the display's rotation and the processor of touches.
package c.c.a;

import android.content.Context;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.view.WindowManager;

public class h implements SensorEventListener {
	public enum a_2 {
		Landscape,
		Portrait
	}

	final Context context;
	float accelerometerX, accelerometerY;
	/** The processor that gets touches. */
	public i f;

	public h(Context context) {
		this.context = context;
	}

	public float a() {
		return accelerometerX;
	}

	public float e() {
		return accelerometerY;
	}

	public void b(i processor) {
		f = processor;
	}

	/** The display's rotation in degrees. */
	public int c() {
		return ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation() * 90;
	}

	/** The device's natural orientation. */
	public a_2 d() {
		boolean turned = c() % 180 != 0;
		boolean landscape = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
		return turned == landscape ? a_2.Portrait : a_2.Landscape;
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		accelerometerX = event.values[0];
		accelerometerY = event.values[1];
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}
