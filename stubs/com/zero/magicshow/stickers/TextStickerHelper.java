// Stand-in for MagicShow's text-sticker helper (library not served by any registry): working replacement.
package com.zero.magicshow.stickers;

import android.graphics.Typeface;

public class TextStickerHelper {

    // Adds a new text sticker in the view's centre and selects it.
    public static void addTextSticker(StickerView view, CharSequence text, int color, Typeface typeface, int size) {
        TextSticker sticker = new TextSticker(text);
        sticker.setTextColor(color);
        sticker.setTypeface(typeface);
        sticker.bounds.offsetTo(view.getWidth() / 2f, view.getHeight() / 2f);
        sticker.setTextSize(size);
        view.add(sticker);
    }
}
