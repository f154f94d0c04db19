// A stand-in for the engine: the animation, its frames shown in turn for the same time each.
package c.c.a.q.r;

public class a_2 {
	final float frameDuration;
	final Object[] frames;

	public a_2(float frameDuration, Object... frames) {
		this.frameDuration = frameDuration;
		this.frames = frames;
	}

	/** The frame shown stateTime seconds in. */
	public Object b(float stateTime, boolean looping) {
		int index = (int) (stateTime / frameDuration);
		return frames[looping ? index % frames.length : Math.min(index, frames.length - 1)];
	}
}
