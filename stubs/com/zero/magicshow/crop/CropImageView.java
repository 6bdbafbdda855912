// Stand-in for MagicShow's crop view (library not served by any registry): working replacement, free or fixed-ratio crop frame.
package com.zero.magicshow.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class CropImageView extends View {

    private static final int NONE = -2, MOVE = -1;

    private Bitmap bitmap;
    private boolean fixed;
    private int ratioW = 1, ratioH = 1;
    private final RectF image = new RectF();
    private final RectF frame = new RectF();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final float touch = 24 * getResources().getDisplayMetrics().density;
    private int mode = NONE;
    private float lastX, lastY;

    public CropImageView(Context context) {
        super(context);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageBitmap(Bitmap bm) {
        bitmap = bm;
        layoutImage();
    }

    public void setFixedAspectRatio(boolean fixedRatio) {
        fixed = fixedRatio;
        resetFrame();
    }

    public void setAspectRatio(int w, int h) {
        ratioW = w;
        ratioH = h;
        resetFrame();
    }

    // The part of the bitmap inside the frame, in bitmap pixels.
    public Bitmap getCroppedImage() {
        if (bitmap == null || image.isEmpty()) {
            return bitmap;
        }
        float scale = bitmap.getWidth() / image.width();
        int left = clamp(Math.round((frame.left - image.left) * scale), 0, bitmap.getWidth() - 1);
        int top = clamp(Math.round((frame.top - image.top) * scale), 0, bitmap.getHeight() - 1);
        int width = clamp(Math.round(frame.width() * scale), 1, bitmap.getWidth() - left);
        int height = clamp(Math.round(frame.height() * scale), 1, bitmap.getHeight() - top);
        return Bitmap.createBitmap(bitmap, left, top, width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layoutImage();
    }

    // Fits the bitmap centred in the view, then starts the frame anew.
    private void layoutImage() {
        image.setEmpty();
        if (bitmap != null && getWidth() > 0 && getHeight() > 0) {
            float scale = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
            float w = bitmap.getWidth() * scale, h = bitmap.getHeight() * scale;
            image.set((getWidth() - w) / 2, (getHeight() - h) / 2, (getWidth() + w) / 2, (getHeight() + h) / 2);
        }
        resetFrame();
    }

    // Free: the whole image. Fixed: the largest centred rect of the ratio.
    private void resetFrame() {
        frame.set(image);
        if (fixed && !image.isEmpty()) {
            float ratio = (float) ratioW / ratioH;
            float w = image.width(), h = image.height();
            if (w / h > ratio) {
                w = h * ratio;
            } else {
                h = w / ratio;
            }
            frame.set(image.centerX() - w / 2, image.centerY() - h / 2, image.centerX() + w / 2, image.centerY() + h / 2);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null || image.isEmpty()) {
            return;
        }
        canvas.drawBitmap(bitmap, null, image, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x99000000);
        canvas.drawRect(image.left, image.top, image.right, frame.top, paint);
        canvas.drawRect(image.left, frame.bottom, image.right, image.bottom, paint);
        canvas.drawRect(image.left, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, image.right, frame.bottom, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(touch / 8);
        paint.setColor(Color.WHITE);
        canvas.drawRect(frame, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mode = fixed ? NONE : corner(x, y);
                if (mode == NONE && frame.contains(x, y)) {
                    mode = MOVE;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == MOVE) {
                    float dx = clamp(x - lastX, image.left - frame.left, image.right - frame.right);
                    float dy = clamp(y - lastY, image.top - frame.top, image.bottom - frame.bottom);
                    frame.offset(dx, dy);
                } else if (mode >= 0) {
                    resize(x, y);
                }
                invalidate();
                break;
            default:
                mode = NONE;
                break;
        }
        lastX = x;
        lastY = y;
        return mode != NONE;
    }

    // Corners are 0 top-left, 1 top-right, 2 bottom-left, 3 bottom-right; NONE when far from all.
    private int corner(float x, float y) {
        for (int i = 0; i < 4; i++) {
            float cx = i % 2 == 0 ? frame.left : frame.right;
            float cy = i < 2 ? frame.top : frame.bottom;
            if (Math.abs(x - cx) < touch && Math.abs(y - cy) < touch) {
                return i;
            }
        }
        return NONE;
    }

    private void resize(float x, float y) {
        float min = touch * 2;
        if (mode % 2 == 0) {
            frame.left = clamp(x, image.left, frame.right - min);
        } else {
            frame.right = clamp(x, frame.left + min, image.right);
        }
        if (mode < 2) {
            frame.top = clamp(y, image.top, frame.bottom - min);
        } else {
            frame.bottom = clamp(y, frame.top + min, image.bottom);
        }
    }

    private static float clamp(float v, float min, float max) {
        return Math.max(min, Math.min(max, v));
    }

    private static int clamp(int v, int min, int max) {
        return Math.max(min, Math.min(max, v));
    }
}
