// A stand-in for the engine: the input adapter, which takes no touch.
package c.c.a;

public class i {
	public boolean a(int screenX, int screenY, int pointer, int button) {
		return false;
	}

	public boolean d(int screenX, int screenY, int pointer, int button) {
		return false;
	}

	public boolean l(int screenX, int screenY, int pointer) {
		return false;
	}
}
