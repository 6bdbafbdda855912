// Stand-in for MagicShow's text sticker (library not served by any registry): working replacement.
package com.zero.magicshow.stickers;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

public class TextSticker {

    private final CharSequence text;
    private final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private StaticLayout layout;
    final RectF bounds = new RectF();

    public TextSticker(CharSequence text) {
        this.text = text;
    }

    public void setTypeface(Typeface typeface) {
        paint.setTypeface(typeface != null ? typeface : Typeface.DEFAULT);
    }

    // Lays the text out again after a change, keeping the sticker's centre.
    public void resizeText() {
        int width = (int) Math.ceil(Layout.getDesiredWidth(text, paint)) + 1;
        layout = StaticLayout.Builder.obtain(text, 0, text.length(), paint, width).build();
        float cx = bounds.centerX(), cy = bounds.centerY();
        bounds.set(cx - width / 2f, cy - layout.getHeight() / 2f, cx + width / 2f, cy + layout.getHeight() / 2f);
    }

    public void setTextColor(int color) {
        paint.setColor(color);
    }

    public void setTextSize(int textSize) {
        paint.setTextSize(textSize);
        resizeText();
    }

    public Typeface getTypeface() {
        return paint.getTypeface();
    }

    public int getTextSize() {
        return Math.round(paint.getTextSize());
    }

    void draw(Canvas canvas) {
        canvas.save();
        canvas.translate(bounds.left, bounds.top);
        layout.draw(canvas);
        canvas.restore();
    }
}
