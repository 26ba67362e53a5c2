/*
 * Turns a Picasso source image into a square bitmap showing the largest centred circle, optionally
 * ringed in white. The source is consumed, and the key separates cached results by border
 * settings.
 */
package com.galvafen.sdk.common.picasso;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

/**
 * Picasso transformation cropping the image to its centred circle, with a white ring of the given width when asked.
 */
public class CircleTransform implements Transformation {
    private final boolean border;
    private final int borderWidth;

    public CircleTransform(boolean border, int borderWidth) {
        this.border = border;
        this.borderWidth = borderWidth;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        // The circle's diameter is the shorter side. For example, a 200 by 100 source gives a 100
        // by 100 output.
        int size = Math.min(source.getWidth(), source.getHeight());
        Bitmap out = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Matrix matrix = new Matrix();
        // Shifts the image so its centre lands on the output's centre. For 200 by 100 the shift is
        // (-50, 0), so columns 50 to 149 are shown.
        matrix.setTranslate((size - source.getWidth()) / 2f, (size - source.getHeight()) / 2f);
        shader.setLocalMatrix(matrix);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(shader);
        float r = size / 2f;
        Canvas canvas = new Canvas(out);
        canvas.drawCircle(r, r, r, paint);
        if (border) {
            Paint ring = new Paint(Paint.ANTI_ALIAS_FLAG);
            ring.setColor(Color.WHITE);
            ring.setStyle(Paint.Style.STROKE);
            ring.setStrokeWidth(borderWidth);
            // A stroke is centred on its path, so the radius is reduced by half the width to keep
            // the ring inside the bitmap. With size 100 and width 4 the radius is 48, and the ring
            // spans 46 to 50.
            canvas.drawCircle(r, r, r - borderWidth / 2f, ring);
        }
        // Picasso requires a transformation that returns a new bitmap to recycle the source
        // itself.
        source.recycle();
        return out;
    }

    @Override
    public String key() {
        // Picasso caches by this key, so each border setting and width gets its own cache entry.
        return "circle(" + border + "," + borderWidth + ")";
    }
}
