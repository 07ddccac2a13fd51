package com.garvomex.mengqu.testing;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/** What a view shows when it draws. */
public final class Pixels {
    private Pixels() {
    }

    /** Draws {@code view} (a frame, for a window's root) and returns the colour at its middle. */
    public static int colour(View view) {
        return draw(view).getPixel(view.getWidth() / 2, view.getHeight() / 2);
    }

    /** Draws {@code view} as the screen does (a frame, for a window's root) and returns what it drew. */
    public static Bitmap draw(View view) {
        Bitmap shown = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(shown));
        return shown;
    }
}
