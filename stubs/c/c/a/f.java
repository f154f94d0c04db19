// A stand-in for the engine: its globals, set by the backend before the application's k().
package c.c.a;

public class f {
	public static g b;
	public static h d;
	public static c.c.a.q.f h;
	public static e e;
}
