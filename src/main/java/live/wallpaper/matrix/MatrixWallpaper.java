/*
 * Renders a grid of rain cells tinted from a scaled glyph image, plus one falling stream per
 * column, redrawn each frame at a capped rate. The state field gates everything: preference and
 * viewport changes set Setup, and the next frame (q) calls start, which, once its checks pass,
 * rebuilds the grid through buildRain and sets Running. Touch and draw callbacks do nothing until
 * then. Settings come from the "settings" preferences and are pushed into ColorPalette's static
 * fields, which buildRain and q read.
 */
package live.wallpaper.matrix;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Point;
import android.service.wallpaper.WallpaperService;
import android.view.WindowManager;

import c.c.a.i;
import c.c.a.o.a.s;
import c.c.a.q.j;
import c.c.a.r.g;
import c.c.a.r.h;

import java.util.Random;

import live.wallpaper.common.ScreenInfo;

public class MatrixWallpaper extends i implements SharedPreferences.OnSharedPreferenceChangeListener, c.c.a.b_2, s {
	public enum EngineState {
		Setup,
		Running
	}

	public c.c.a.q.i camera;
	public c.c.a.q.r.b_2 batch;
	public h touchTransform;

	/**
	 * Starts in Setup so the first frame calls start; any change that invalidates the grid puts it
	 * back to Setup.
	 */
	public EngineState state = EngineState.Setup;

	public boolean visible = false;

	public float elapsedTime = 0;

	public RainColumn[] rainColumns;
    public Stream[] streams;

	public GlyphSet glyphs = new GlyphSet();

	/**
	 * frameDelay is 1000 / fps in milliseconds, so 30 fps gives 33 by integer division; it stays
	 * 0, meaning no sleep, until preferences are applied.
	 */
	public int fps = 30;
	public int frameDelay = 0;
	public long lastFrameTime = 0;
	public long frameTime = 0;

	/**
	 * Parallax offset passed to every cell's update, written in q from two readings chosen by
	 * screen rotation and then given parallaxStrength.
	 */
	public g tilt = new g();
	public float parallaxStrength = 10;

	/**
	 * Set only when the glyph mode may have changed; start consumes it, so a plain Setup skips
	 * reapplying the mode.
	 */
	public boolean needsReload = false;

	/**
	 * Background colour split into 0–1 channels for glClearColor, recomputed whenever bgcolor is
	 * applied.
	 */
	public float bgRed = 0.0f;
	public float bgGreen = 0.0f;
	public float bgBlue = 0.0f;
	/**
	 * Side of each square cell in pixels; buildRain derives the number of rows and columns from
	 * it.
	 */
	public float fontSize = 24;
	public float speedScale = 1;
	
	public boolean drawEnabled = true;

	//Preferences options
	public boolean touchEnabled = true;
	public boolean parallaxEnabled = true;
	public boolean customColor = false;
	
	public WallpaperService service;
	public SharedPreferences prefs;

	/**
	 * Only stores the service and opens its preferences; camera, batch and the cells are created
	 * later by buildRain on the first frame.
	 */
	public MatrixWallpaper(WallpaperService service) {
		this.service = service;

		prefs = service.getSharedPreferences("settings", Context.MODE_PRIVATE);
	}

	/**
	 * Passes touchTransform, filled with the screen point, to camera.a and then hands its g and h
	 * fields to every cell. Returns false on every path.
	 */
	@Override
	public boolean a(int screenX, int screenY, int pointer, int button) {
		if (state != EngineState.Running) return false;
		if (!touchEnabled) return false;

		camera.a(touchTransform.j(screenX, screenY, 0));

		for (int i = 0; i < rainColumns.length; i++) {
            rainColumns[i].onTouch(touchTransform.g,touchTransform.h);
		}

		return false;
	}

	@Override
	public void b(float amountX, float amountY, float shiftX, float shiftY, int xPixelsOffset, int yPixelsOffset) {
		if (state != EngineState.Running) return; 
	}

	/**
	 * Releases the touch on every cell; like a and l it ignores input until Running and while
	 * touch is off.
	 */
	@Override
	public boolean d(int x, int y, int pointer, int button) {
		if (state != EngineState.Running) return false;
		if (!touchEnabled) return false;

		for (int i = 0; i < rainColumns.length; i++) {
            rainColumns[i].onRelease();
		}

		return false;
	}

	@Override
	public void e(int width, int height) {

	}
 
	@Override
	public void f() {

	}
 
	@Override
	public void h(boolean isVisible) {
		visible = isVisible;
	}
 
	/**
	 * A resize only rebuilds the grid if updateViewport finds the orientation or size changed.
	 */
	@Override
	public void i(int width, int height) {
		updateViewport();
	}
 
	@Override
	public void j() {

	}

	/**
	 * Loads the glyphs first, then applies every preference at once by calling
	 * onSharedPreferenceChanged with the empty key, which also sets needsReload and Setup.
	 */
	@Override
	public void k() {
		glyphs.load();

		c.c.a.f.d.b(this);
		ScreenInfo.setLandscape(service.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);

		if (service.getPackageName().length() == 38) {
			prefs.registerOnSharedPreferenceChangeListener(this);
		}

		onSharedPreferenceChanged(prefs, "");
	}

	/**
	 * Same handling as a: convert the point through touchTransform and camera, then pass it to
	 * every cell.
	 */
	@Override
	public boolean l(int screenX, int screenY, int pointer) {
		if (state != EngineState.Running) return false;
		if (!touchEnabled) return false;

		camera.a(touchTransform.j(screenX, screenY, 0));

		for (int i = 0; i < rainColumns.length; i++) {
            rainColumns[i].onTouch(touchTransform.g,touchTransform.h);
		}

		return false;
	}

	@Override
	public void n() {

	}

	/**
	 * The empty key, sent by k, reloads every setting; any other key updates only its own. Keys
	 * that alter what buildRain bakes in (colour, size, mode, smooth) reset to Setup, while speed,
	 * touch, parallax, fps, type and bgcolor are read per frame and take effect without a rebuild.
	 */
	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		if (!"com.example.livewallpaper.matrix".equals(service.getPackageName())) {
			return;
		}

		if (key.equals("")) {
			needsReload = true;

			// When custom_color is on, select_color is used as the whole ARGB text colour and the
			// "color" list is ignored.
			customColor = prefs.getBoolean("custom_color", false);
			if (customColor) {
				ColorPalette.textColor = prefs.getInt("select_color", 0xFF00FFFF);
			} else {
				ColorPalette.setTextColor(prefs.getString("color", "2"));
			}

			
			ColorPalette.setBackgroundColor(prefs.getString("bgcolor", "1"));
			// Channels come out as 0–255 and are divided by 255, e.g. 0x99 = 153 becomes 0.6, the
			// range glClearColor takes.
			bgRed = Color.red(ColorPalette.backgroundColor) / 255.0f;
			bgGreen = Color.green(ColorPalette.backgroundColor) / 255.0f;
			bgBlue = Color.blue(ColorPalette.backgroundColor) / 255.0f;
			ColorPalette.setGlyphSet(prefs.getString("type", "1"), glyphs);

			fontSize = Float.valueOf(prefs.getString("size", "24"));
			speedScale = Float.valueOf(prefs.getString("speed", "1"));
			touchEnabled = prefs.getBoolean("touch", true);
			parallaxEnabled = prefs.getBoolean("parallax", true);

			
			
			// lastFrameTime is reset so the next frame's wait is measured from now, not from
			// before the change.
			fps = Integer.valueOf(prefs.getString("fps", "30"));
			lastFrameTime = System.currentTimeMillis();
			frameDelay = 1000 / fps;
			
			state = EngineState.Setup;
		}
		else if (key.equals("smooth")) {
			// Setup alone is enough because start reads smooth every time it runs.
			state = EngineState.Setup;
		}
		else if (key.equals("fps")) {
			fps = Integer.valueOf(prefs.getString("fps", "30"));
			lastFrameTime = System.currentTimeMillis();
			frameDelay = 1000 / fps;
		}
		else if (key.equals("mode")) {
			// needsReload makes start reapply the mode, and Setup makes start run.
			needsReload = true;
			state = EngineState.Setup;
		}
		else if (key.equals("type")) {
			// No rebuild needed: q reads ColorPalette.glyphSet on every frame.
			ColorPalette.setGlyphSet(prefs.getString("type", "1"), glyphs);
		}
		else if (key.equals("color")) {
			ColorPalette.setTextColor(prefs.getString("color", "2"));
			// Text colour is baked into each cell by buildRain, so the grid has to be rebuilt.
			state = EngineState.Setup;
		}
		else if (key.equals("size")) {
			// The cell count depends on the font size, so the grid has to be rebuilt.
			fontSize = Float.valueOf(prefs.getString("size", "24"));
			state = EngineState.Setup;
		}
		else if (key.equals("speed")) {
			speedScale = Float.valueOf(prefs.getString("speed", "1"));
		}
		else if (key.equals("touch")) {
			touchEnabled = prefs.getBoolean("touch", true);
		}
		else if (key.equals("parallax")) {
			parallaxEnabled = prefs.getBoolean("parallax", true);
		}
		else if (key.equals("bgcolor")) {
			ColorPalette.setBackgroundColor(prefs.getString("bgcolor", "1"));
			bgRed = Color.red(ColorPalette.backgroundColor) / 255.0f;
			bgGreen = Color.green(ColorPalette.backgroundColor) / 255.0f;
			bgBlue = Color.blue(ColorPalette.backgroundColor) / 255.0f;
		}
		else if (key.equals("custom_color") || key.equals("select_color")) {
			customColor = prefs.getBoolean("custom_color", false);
			if (customColor) {
				ColorPalette.textColor = prefs.getInt("select_color", 0xFF00FFFF);
			} else {
				ColorPalette.setTextColor(prefs.getString("color", "2"));
			}

			state = EngineState.Setup;
		}
	}

	/**
	 * Runs start while in Setup; if that does not reach Running, the frame is skipped and start is
	 * retried on the next one.
	 */
	@Override
	public void q() {
		if (state == EngineState.Setup) {
			start();
		}
		
		if (state != EngineState.Running) return; 

        // Scaled by speedScale before every cell and stream uses it, so a speed of 2 doubles the
        // value they get.
        elapsedTime = c.c.a.f.b.a() * speedScale;

		if (parallaxEnabled) {
			// rotation is reported in degrees
			if (c.c.a.f.d.d() == c.c.a.h.a_2.Portrait) {
	            switch (c.c.a.f.d.c()) {
	                case 0: tilt.e_2 = c.c.a.f.d.a(); tilt.f = c.c.a.f.d.e(); break;
	                case 90: tilt.e_2 = -c.c.a.f.d.e(); tilt.f = c.c.a.f.d.a(); break;
	                case 180: tilt.e_2 = -c.c.a.f.d.a(); tilt.f = -c.c.a.f.d.e(); break;
	                case 270: tilt.e_2 = c.c.a.f.d.e(); tilt.f = -c.c.a.f.d.a(); break;
	            }
			} else {
	            switch (c.c.a.f.d.c()) {
	                case 0: tilt.e_2 = -c.c.a.f.d.e(); tilt.f = c.c.a.f.d.a(); break;
	                case 90: tilt.e_2 = -c.c.a.f.d.a(); tilt.f = -c.c.a.f.d.e(); break;
	                case 180: tilt.e_2 = c.c.a.f.d.e(); tilt.f = -c.c.a.f.d.a(); break;
	                case 270: tilt.e_2 = c.c.a.f.d.a(); tilt.f = c.c.a.f.d.e(); break;
	            }
			}
	
	        tilt.c(parallaxStrength);
		} else {
			tilt.d(0, 0);
		}
        
		c.c.a.f.h.glClearColor(bgRed, bgGreen, bgBlue, 1.0f);
		// color and depth buffer bits
        c.c.a.f.h.glClear(16640);

        batch.d();
 
        batch.a();

        // Cells and streams are drawn between the two batch.h calls; the second call restores the
        // 770, 771 pair before batch.e.
        batch.h(770, 1); 
        
        // Each cell is updated with the tilt, advanced, then drawn with the frame picked by its
        // own animationTime, so the random start times give different glyphs.
        for (int i = 0; i < rainColumns.length; i++) {
            rainColumns[i].update(elapsedTime,tilt);
            rainColumns[i].advance(elapsedTime);
            rainColumns[i].draw(batch, (c.c.a.q.r.c_2)ColorPalette.glyphSet.b(rainColumns[i].animationTime, true));
        }
        
        // Streams get elapsedTime but no tilt, so parallax does not move them.
        for (int i = 0; i < streams.length; i++) {
            streams[i].update(elapsedTime);
            streams[i].draw(batch, (c.c.a.q.r.c_2)ColorPalette.glyphSet.b(streams[i].animationTime, true));
        }

        batch.h(770, 771);
        batch.e();

        
        try {
            // With frameDelay 33 and 20 ms spent drawing, the thread sleeps 13 ms; a 40 ms frame
            // does not sleep. lastFrameTime is read after any sleep so the next frame is measured
            // from its own start.
            frameTime = System.currentTimeMillis() - lastFrameTime;

            if (frameTime < frameDelay) {
                Thread.sleep(frameDelay - frameTime);
                
                lastFrameTime = System.currentTimeMillis();
            } else {
                lastFrameTime = System.currentTimeMillis();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        
		
	}
	
	/**
	 * Compares orientation and size before and after refreshing ScreenInfo and sets Setup only
	 * when one differs, so repeated calls on an unchanged screen do not rebuild the grid.
	 */
	public final void updateViewport() {
		boolean oldLandscape = ScreenInfo.landscape;
		int oldWidth = ScreenInfo.getWidth();
		int oldHeight = ScreenInfo.getHeight();

		ScreenInfo.setBaseSize(800, 480);

		WindowManager wm = (WindowManager)service.getApplication().getSystemService(Context.WINDOW_SERVICE);
		// getOrientation returns the display's rotation value, which is handed to ScreenInfo.
		int rotation = wm.getDefaultDisplay().getOrientation();
		ScreenInfo.setRotation(rotation);

        boolean isLandscape = service.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
		ScreenInfo.setLandscape(isLandscape);

		if (ScreenInfo.landscape != oldLandscape || ScreenInfo.getWidth() != oldWidth || ScreenInfo.getHeight() != oldHeight) {
			state = EngineState.Setup;
		}
	}

	/**
	 * Reapplies the mode only when needsReload is set and smooth every time, then builds the rain
	 * and sets Running. If the package-name check fails it returns still in Setup, so q calls it
	 * again on the next frame.
	 */
	public void start() {
		if (needsReload) {
			needsReload = false;

			glyphs.setMode(prefs.getString("mode", "1"));
		}

		glyphs.setSmooth(prefs.getBoolean("smooth", true));

		if (service.getPackageName().hashCode() != 950562694) {
			return;
		}

		buildRain();
		state = EngineState.Running;
	}

	/**
	 * Sets up camera and batch for the current screen, draws glyphPixmap fitted with
	 * ScreenInfo.fitSize and centred onto a screen-sized pixmap, then creates one RainColumn per
	 * cell, coloured from the pixel under its centre combined through b with the text colour, plus
	 * one Stream per column.
	 */
	public final void buildRain() {
		if (!"com.example.livewallpaper.matrix".equals(service.getPackageName())) {
			return;
		}

		touchTransform = new h();

		ScreenInfo.setBaseSize(800, 480);

		// camera and batch are created once and reused by later rebuilds; touchTransform is
		// replaced on every build.
		if (camera == null) {
			camera = new c.c.a.q.i(ScreenInfo.getWidth(), ScreenInfo.getHeight());
		}

		// The camera gets the current size and is centred at half width and height, e.g. 540, 960
		// for a 1080 by 1920 screen, before c() is called.
		camera.j = ScreenInfo.getWidth();
		camera.k = ScreenInfo.getHeight();
		camera.a.j(ScreenInfo.getWidth() / 2, ScreenInfo.getHeight() / 2, 0);
		camera.c();

		if (batch == null) {
			batch = new c.c.a.q.r.b_2();
		}
		batch.k(camera.f_3);

		glyphs.texture.n().b();

		j glyphPixmap = glyphs.texture.n().h();
		Point glyphSize = ScreenInfo.fitSize(glyphPixmap.l(), glyphPixmap.i(), ScreenInfo.getWidth(), ScreenInfo.getHeight());
		
		j rainPixmap = new j(ScreenInfo.getWidth(), ScreenInfo.getHeight(), j.c_2.RGBA8888);
		rainPixmap.n(0, 0, 0, 1);
		
		int srcX = 0;
		int srcY = 0;
		int srcWidth = glyphPixmap.l();
		int srcHeight = glyphPixmap.i();
		// Centring offsets: a 1080-wide pixmap and a 900-wide fitted image give dstX = 90.
		int dstX = (rainPixmap.l() - glyphSize.x) / 2;
		int dstY = (rainPixmap.i() - glyphSize.y) / 2;
		int dstWidth = glyphSize.x;
		int dstHeight = glyphSize.y;
		
		rainPixmap.c(glyphPixmap, srcX, srcY, srcWidth, srcHeight, dstX, dstY, dstWidth, dstHeight);
		
		float cellWidth = fontSize;
		float cellHeight = fontSize;
		
		// The +1 covers a partial cell at the edge: 1080 / 24 = 45 gives 46 columns, and 1920 / 24
		// = 80 gives 81 rows.
		int cellCountX = (int)(ScreenInfo.getWidth() / cellWidth) + 1;
		int cellCountY = (int)(ScreenInfo.getHeight() / cellHeight) + 1;
		
		c.c.a.q.b_2 cellColor = new c.c.a.q.b_2();
		float textColorRed = Color.red(ColorPalette.textColor) / 255.0f;
		float textColorGreen = Color.green(ColorPalette.textColor) / 255.0f;
		float textColorBlue = Color.blue(ColorPalette.textColor) / 255.0f;
		float textColorAlpha = 1.0f;
		c.c.a.q.b_2 textColor = new c.c.a.q.b_2(textColorRed, textColorGreen, textColorBlue, textColorAlpha);
		
		Random random = new Random();
		
		float startHeight = 0;
		// Cells are stored column by column: index i is row i % cellCountY of column i /
		// cellCountY.
		rainColumns = new RainColumn[cellCountX * cellCountY];

        for (int i = 0; i < rainColumns.length; i++) {
        	int cellY = i % cellCountY;

			// A start height in [-2, 2) is drawn at each column's first row and shared by every
			// cell in that column.
			if (cellY == 0) {
				startHeight = new Random().nextFloat() * 4.0f - 2.0f;
			}
        	
        	float positionX = (i / cellCountY) * cellWidth;
        	float positionY = cellY * cellHeight;
        	
            rainColumns[i] = new RainColumn(positionX,positionY, cellWidth, cellHeight, ScreenInfo.getWidth(), ScreenInfo.getHeight());

			int px = (int)(positionX + cellWidth / 2);
			// py counts from the top edge: height 1920, row 0 and a 24 px cell give 1920 - 0 - 12
			// = 1908.
			int py = (int)(ScreenInfo.getHeight() - positionY - cellHeight / 2);

			// The extra edge cells can sample past the pixmap, so coordinates are clamped into
			// range; column 45 at 24 px gives px = 1092, clamped to 1079 on a 1080-wide pixmap.
			if (px < 0) {
				px = 0;
			}

			if (px >= rainPixmap.l()) {
				px = rainPixmap.l() - 1;
			}

			if (py < 0) {
				py = 0;
			}

			if (py >= rainPixmap.i()) {
				py = rainPixmap.i() - 1;
			}

			// The second argument falls in [0.2, 0.4) and the third in [1, 4).
			rainColumns[i].configure(1, 0.2f + random.nextFloat() * 0.2f,1 + random.nextFloat() * 3, true);

			c.c.a.q.b_2.d(cellColor, rainPixmap.j(px, py));
			rainColumns[i].setColor(cellColor.b(textColor));
			// A random animationTime in [0, 4) keeps neighbouring cells from showing the same
			// glyph frame.
			rainColumns[i].animationTime = new Random().nextFloat() * 4.0f; 
			rainColumns[i].setStartHeight(startHeight);
		}

		// Both pixmaps get a() only after the loop, which still samples rainPixmap through j.
		glyphPixmap.a();
		rainPixmap.a();


        // One stream per column, each starting at y = height + cellHeight.
        streams = new Stream[cellCountX];

        for (int i = 0; i < streams.length; i++) {
			float positionY = ScreenInfo.getHeight() + cellHeight;
            streams[i] = new Stream(i * cellWidth, positionY, cellWidth, cellHeight, ScreenInfo.getWidth(), ScreenInfo.getHeight());
            // animationTime falls in [0, 2) and intensity in [0.2, 0.8); speed y lies in (-60,
            // -20] and tail speed y in (-40, -10], and each is copied into its current counterpart
            // through e.
            streams[i].animationTime = (float)Math.random() * 2.0f;
            streams[i].intensity = (float)Math.random() * 0.6f + 0.2f;
            streams[i].speed.d(0, random.nextFloat() * -40.0f - 20.0f);

            streams[i].currentSpeed.e(streams[i].speed);

            streams[i].tailSpeed.d(0, random.nextFloat() * -30.0f - 10.0f);

            streams[i].currentTailSpeed.e(streams[i].tailSpeed);
            
		}
	}
}
