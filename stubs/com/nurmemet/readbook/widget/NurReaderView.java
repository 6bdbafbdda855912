// Stand-in for NurReaderView (library not served by any registry): working replacement; splits the book into pages that fit, a tap turns the page.
package com.nurmemet.readbook.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import reader.book.core.listener.PageChangeListener;
import reader.book.core.model.BookProvider;
import reader.book.core.util.ReaderSettings;

public class NurReaderView extends View {

    private BookProvider provider;
    private PageChangeListener listener;
    private String text;
    private ReaderSettings settings;
    private StaticLayout layout;
    // The first line of each page.
    private final List<Integer> pageStarts = new ArrayList<>();
    private int page;

    public NurReaderView(Context context) {
        super(context);
    }

    public NurReaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBookProvider(BookProvider provider) {
        this.provider = provider;
        text = null;
        page = 0;
        paginate();
    }

    public void setmPageChangeListeners(PageChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        paginate();
    }

    // Lays the text out at the view's width and breaks it into pages at line boundaries,
    // keeping the page that holds the first character shown so far.
    private void paginate() {
        if (provider == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        int offset = layout != null && page < pageStarts.size() ? layout.getLineStart(pageStarts.get(page)) : 0;
        if (text == null) {
            text = provider.getContent();
            settings = provider.getSettings();
            offset = 0;
        }
        TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(settings.textSize);
        paint.setColor(settings.textColor);
        int width = Math.max(1, getWidth() - 2 * settings.padding);
        int height = Math.max(1, getHeight() - 2 * settings.padding);
        layout = StaticLayout.Builder.obtain(text, 0, text.length(), paint, width)
                .setLineSpacing(0, settings.lineSpacing).setIncludePad(false).build();
        pageStarts.clear();
        pageStarts.add(0);
        for (int line = 1; line < layout.getLineCount(); line++) {
            if (layout.getLineBottom(line) - layout.getLineTop(pageStarts.get(pageStarts.size() - 1)) > height) {
                pageStarts.add(line);
            }
        }
        int offsetLine = layout.getLineForOffset(offset);
        page = 0;
        while (page + 1 < pageStarts.size() && pageStarts.get(page + 1) <= offsetLine) {
            page++;
        }
        showPage();
    }

    private void showPage() {
        invalidate();
        if (listener != null) {
            listener.onPageChanged(page + 1, pageStarts.size(), (page + 1) / (float) pageStarts.size());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (layout == null) {
            return;
        }
        canvas.drawColor(settings.backgroundColor);
        int top = layout.getLineTop(pageStarts.get(page));
        int bottom = page + 1 < pageStarts.size() ? layout.getLineTop(pageStarts.get(page + 1)) : layout.getHeight();
        canvas.save();
        canvas.translate(settings.padding, settings.padding - top);
        canvas.clipRect(0, top, layout.getWidth(), bottom);
        layout.draw(canvas);
        canvas.restore();
    }

    // A tap in the right half shows the next page, in the left half the previous one.
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP && layout != null) {
            int next = page + (event.getX() > getWidth() / 2f ? 1 : -1);
            if (next >= 0 && next < pageStarts.size()) {
                page = next;
                showPage();
            }
        }
        return true;
    }
}
