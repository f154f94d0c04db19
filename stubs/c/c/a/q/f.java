// A stand-in for the engine: GL, which keeps the colour that the frame is cleared to.
package c.c.a.q;

public class f {
	float[] clearColor = new float[4];
	/** The colour that the last glClear filled the frame with. */
	public float[] a;

	public void glClearColor(float red, float green, float blue, float alpha) {
		clearColor = new float[] {red, green, blue, alpha};
	}

	/**
	 * The mask is ignored here and only the clear colour is recorded, whereas GL's glClear fills
	 * the buffers that the mask selects.
	 */
	public void glClear(int mask) {
		a = clearColor;
	}
}
