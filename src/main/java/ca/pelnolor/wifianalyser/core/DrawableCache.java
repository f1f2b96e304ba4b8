package ca.pelnolor.wifianalyser.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import java.util.HashMap;

//drawables of the app, loaded by resource name once and drawn at a given size
public class DrawableCache {

    private final Context context;
    private final HashMap<String, Drawable> drawables = new HashMap<String, Drawable>();
    public int iconSize = 0;

    public DrawableCache(Context context) {
        this.context = context;
    }

    //loads the drawable named name, kept under key at the given size
    public void load(String key, String name, int size) {
        int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        if (id != 0) {
            Drawable drawable = context.getResources().getDrawable(id, null);
            drawable.setBounds(0, 0, size, size);
            drawables.put(key, drawable);
        }
    }

    public boolean has(String key) {
        return drawables.containsKey(key);
    }

    public void draw(Canvas canvas, String key, int x, int y) {
        Drawable drawable = drawables.get(key);
        if (drawable != null) {
            canvas.save();
            canvas.translate(x, y);
            drawable.draw(canvas);
            canvas.restore();
        }
    }

    //draws an ic_item_* icon at the text size of the charts
    public void drawIcon(Canvas canvas, String name, int x, int y) {
        String key = name + "_" + iconSize;
        if (!has(key)) {
            load(key, name, iconSize);
        }
        draw(canvas, key, x, y);
    }
}
