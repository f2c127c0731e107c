/*
 * Builds and caches small tag icons by cutting square tiles out of one shared gallery bitmap and
 * layering them onto a new bitmap. The gallery is decoded lazily on the first cache miss and
 * dropped by recycle. Each cached drawable holds its own bitmap drawn through a Canvas, so cached
 * icons stay usable after the gallery is released.
 */
package com.gallevia.mobilenoter.ui.screens.tags;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.gallevia.mobilenoter.direct.R;

import java.util.HashMap;

import unnamed.Checks;
import unnamed.PageTag;

final class TagIconsProvider {
    private static final int ICON_SIZE_DP = 16;
    private static final int FULL_STACK_LEVEL = 1;

    private HashMap<String, Drawable> bitmapCache = new HashMap<String, Drawable>();
    
    private final Context context;

    private Bitmap sourceBitmap;
    /**
     * Holds display density times ICON_SIZE_DP, which is the icon side length in pixels; density
     * 1.5 gives 24.
     */
    private float density;
    
    public TagIconsProvider(final Context context) {
        Checks.checkNotNull(context, "'context' must be non-null reference");
        
        this.context = context;
    }
    
    public Drawable getIcon(final PageTag tag) {
        final String folderId = tag.getType().getIcon();
        final int stackLevel = tag.getState();
        // The key concatenates the icon string and the state, so icon "3" with state 1 gives "31".
        final String key = folderId + stackLevel;
        
        Drawable result = bitmapCache.get(key);
        
        if (result == null)  {
            result = createIcon(folderId, stackLevel);
            
            // A null result from an unparsable icon string is not cached, so later calls with the
            // same key try again.
            if (result != null)
                bitmapCache.put(key, result);
        }
        
        return result;
    }
    
    private Drawable createIcon(final String folderId, final int stackLevel) {
        // lazily loading the source bitmap
        if (sourceBitmap == null) {
            BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
            sourceBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.tag_gallery, bitmapOptions);
            density= context.getResources().getDisplayMetrics().density * ICON_SIZE_DP;
        }
        
        Drawable result;
        try {
            // Icon strings are 1-based numbers. A non-numeric one throws NumberFormatException,
            // which makes this method return null.
            final int selectedFolderId = Integer.parseInt(folderId) - 1;
            
            // icon size in pixels
            final int iconSizeInt = (int) (density + 0.5f);

            // Icon columns sit two icon widths apart. With a 24 pixel icon, icon "3" gives column
            // index 2 and x = 2 * 2 * 24 = 96.
            final int iconX0 = (int) (selectedFolderId * 2 * density);
            
            final Bitmap iconBitmap = Bitmap.createBitmap(iconSizeInt, iconSizeInt, Bitmap.Config.ARGB_8888);
            
            final Canvas canvas = new Canvas(iconBitmap);
//                                                                                  left,       top,        right, bottom 
            final Rect source = new Rect(iconX0,          0, iconX0 + iconSizeInt, iconSizeInt);
            final Rect dest   = new Rect(      0,          0,          iconSizeInt, iconSizeInt);
            
            canvas.drawBitmap(sourceBitmap, source, dest, null);
            
            // Layers are painted in order over the same target: the top-row tile, then the tile
            // four icon heights down, and, for FULL_STACK_LEVEL, also the tile two heights down.
            // With 24 pixels these rows start at y 0, 96 and 48.
            final int iconY1 = (int) ((4f * density) + 0.5f);
//                                                                                  left,           top,           right,             bottom 
            final Rect source2 = new Rect(iconX0,   iconY1, iconX0 + iconSizeInt, iconY1 + iconSizeInt);
            
            canvas.drawBitmap(sourceBitmap, source2, dest, null);

            if (FULL_STACK_LEVEL == stackLevel) {
                final int iconY2 = (int) ((2f * density) + 0.5f);
//                                                                                  left,           top,           right,             bottom 
                final Rect source3 = new Rect(iconX0,   iconY2, iconX0 + iconSizeInt, iconY2 + iconSizeInt);
                
                canvas.drawBitmap(sourceBitmap, source3, dest, null);
            }
            
            result = new BitmapDrawable(iconBitmap);
        } catch (NumberFormatException e) {
            result = null;
        }
        
        return result;
    }
    
    /**
     * Frees only the gallery bitmap, and the next cache miss decodes it again. Cached icons are
     * kept.
     */
    public void recycle() {
        if (sourceBitmap != null) {
            sourceBitmap.recycle();
            sourceBitmap = null;
            
            System.gc();
        }
    }

    @SuppressWarnings("unused")
	private void loadSourceBitmap() {
        BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
        sourceBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.tag_gallery, bitmapOptions);
        density= context.getResources().getDisplayMetrics().density * ICON_SIZE_DP;
    }
}
