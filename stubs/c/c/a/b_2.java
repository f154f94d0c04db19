// A stand-in for the engine: the application listener.
package c.c.a;

public interface b_2 {
	void k();

	void i(int width, int height);

	void q();

	void f();

	void n();

	void j();
}
