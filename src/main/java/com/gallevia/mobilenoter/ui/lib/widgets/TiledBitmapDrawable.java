package com.gallevia.mobilenoter.ui.lib.widgets;

import android.graphics.Bitmap;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;

/**
 * A bitmap repeated across and down the whole bounds, for tiled backgrounds.
 */
public final class TiledBitmapDrawable extends BitmapDrawable {
    public TiledBitmapDrawable(Bitmap bitmap) {
        super(bitmap);
        setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
    }
}
