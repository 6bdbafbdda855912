// Stand-in for MagicShow's text-sticker helper (library not served by any registry): working replacement.
package com.zero.magicshow.stickers;

import android.graphics.Typeface;

public class d_2 {

    // Adds a new text sticker in the view's centre and selects it.
    public static void a(StickerView view, CharSequence text, int color, Typeface typeface, int size) {
        e_2 sticker = new e_2(text);
        sticker.z(color);
        sticker.A(typeface);
        sticker.bounds.offsetTo(view.getWidth() / 2f, view.getHeight() / 2f);
        sticker.q(size);
        view.add(sticker);
    }
}
