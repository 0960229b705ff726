/*
 * Draws a bitmap inside an oval. The constructor puts the bitmap in a BitmapShader on an
 * anti-aliased Paint, and draw fills an oval over the drawable's bounds with that paint. Alpha and
 * colour filter go to the same Paint, and the intrinsic size is the bitmap's.
 */
package com.rallario.etech.kolhapurelection;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

public class RoundImage extends Drawable {
    private final Bitmap mBitmap;
    private final Paint mPaint;

    public RoundImage(Bitmap bitmap) {
        mBitmap = bitmap;
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
    }

    @Override
    public void draw(Canvas canvas) {
        // The shader is not scaled to the bounds. With bounds larger than the bitmap, CLAMP
        // stretches its edge pixels outward.
        canvas.drawOval(new RectF(getBounds()), mPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        mPaint.setColorFilter(cf);
    }

    @Override
    public int getOpacity() {
        // Translucent because the area outside the oval is left undrawn.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public int getIntrinsicWidth() {
        return mBitmap.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return mBitmap.getHeight();
    }
}
