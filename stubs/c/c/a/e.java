// A stand-in for the engine: files, the app's assets.
package c.c.a;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

public class e {
	final AssetManager assets;

	public e(AssetManager assets) {
		this.assets = assets;
	}

	public InputStream a(String path) throws IOException {
		return assets.open(path);
	}
}
