// Stand-in for MagicShow's sticker view (library not served by any registry): working replacement; tap selects a sticker, drag moves it.
package com.zero.magicshow.stickers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class StickerView extends View {

    public interface OnCheckStickerListener {
        void onCheck(TextSticker sticker);
    }

    private final List<TextSticker> stickers = new ArrayList<>();
    private final Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
    private TextSticker current;
    private boolean locked;
    private OnCheckStickerListener listener;
    private float lastX, lastY;

    public StickerView(Context context) {
        super(context);
        init();
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        border.setStyle(Paint.Style.STROKE);
        border.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        border.setColor(Color.WHITE);
    }

    public TextSticker getCurrentSticker() {
        return current;
    }

    // True when the view holds no stickers.
    public boolean isEmpty() {
        return stickers.isEmpty();
    }

    // A bitmap of the view's size with all stickers drawn.
    public Bitmap createBitmap() {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, getWidth()), Math.max(1, getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (TextSticker sticker : stickers) {
            sticker.draw(canvas);
        }
        return bitmap;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
        invalidate();
    }

    public void setOnCheckStickerListener(OnCheckStickerListener listener) {
        this.listener = listener;
    }

    void add(TextSticker sticker) {
        stickers.add(sticker);
        current = sticker;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (TextSticker sticker : stickers) {
            sticker.draw(canvas);
        }
        if (current != null && !locked) {
            canvas.drawRect(current.bounds, border);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) {
            return false;
        }
        float x = event.getX(), y = event.getY();
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            current = null;
            for (int i = stickers.size() - 1; i >= 0; i--) {
                if (stickers.get(i).bounds.contains(x, y)) {
                    current = stickers.get(i);
                    break;
                }
            }
            if (current != null && listener != null) {
                listener.onCheck(current);
            }
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && current != null) {
            current.bounds.offset(x - lastX, y - lastY);
        }
        lastX = x;
        lastY = y;
        invalidate();
        return true;
    }
}
