/*
 * Draws a rounded bar filled with a LinearGradient over colors, and a thumb filled with the colour
 * under it. updateShader derives the bar from the view's size and padding, so it runs on each size
 * change and in setColors. A touch maps its x onto position, from 0 to 1, then redraws and reports
 * getColor() to the listener.
 */
package tai.geometry.fiction.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A horizontal gradient bar with a thumb. The colour under the thumb is interpolated from the
 * colours the bar is given, and the listener follows the finger.
 */
public class ColorPickerView extends View {

    /**
     * During a drag the listener gets onStartTrackingTouch at ACTION_DOWN, then onColorChanged at
     * that down and at each move, then onStopTrackingTouch at up or cancel.
     */
    public interface OnColorPickerChangeListener {
        void onStartTrackingTouch(ColorPickerView colorPicker);

        void onColorChanged(ColorPickerView colorPicker, int color);

        void onStopTrackingTouch(ColorPickerView colorPicker);
    }

    /**
     * The default runs once around the hue circle and ends on red again, so both ends of the bar
     * show the same colour.
     */
    private int[] colors = {Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA, Color.RED};
    /**
     * Thumb position along the bar, from 0 to 1. It starts in the middle.
     */
    private float position = 0.5f;
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bar = new RectF();
    private OnColorPickerChangeListener listener;

    public ColorPickerView(Context context) {
        this(context, null);
    }

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    /**
     * At least one colour is needed, since updateShader reads colors[0].
     */
    public void setColors(int... colors) {
        this.colors = colors;
        updateShader();
        invalidate();
    }

    public void setOnColorPickerChangeListener(OnColorPickerChangeListener listener) {
        this.listener = listener;
    }

    /**
     * The colour under the thumb, blended between the two nearest colours of the bar.
     */
    public int getColor() {
        if (colors.length == 1) {
            return colors[0];
        }
        // Example with the seven default colours: position 0.5 gives scaled 3.0, index 3 and
        // fraction 0, so CYAN. Position 1 gives scaled 6, which the min lowers to index 5 with
        // fraction 1, so the last RED; this keeps index + 1 inside the array.
        float scaled = position * (colors.length - 1);
        int index = Math.min((int) scaled, colors.length - 2);
        float fraction = scaled - index;
        int from = colors[index];
        int to = colors[index + 1];
        return Color.argb(
                blend(Color.alpha(from), Color.alpha(to), fraction),
                blend(Color.red(from), Color.red(to), fraction),
                blend(Color.green(from), Color.green(to), fraction),
                blend(Color.blue(from), Color.blue(to), fraction));
    }

    private static int blend(int from, int to, float fraction) {
        // Rounds to the nearest channel value: blending 255 toward 0 at fraction 0.5 gives 127.5,
        // which rounds to 128.
        return Math.round(from + (to - from) * fraction);
    }

    private float thumbRadius() {
        return getHeight() / 2f;
    }

    private void updateShader() {
        float radius = thumbRadius();
        float barHeight = getHeight() / 3f;
        // Insetting the bar by the thumb radius keeps a thumb at either end inside the view; at a
        // height of 72 px the radius is 36 and the bar spans y 24 to 48.
        bar.set(getPaddingLeft() + radius, (getHeight() - barHeight) / 2,
                getWidth() - getPaddingRight() - radius, (getHeight() + barHeight) / 2);
        // A gradient needs two colours and a positive width; otherwise the shader is cleared and
        // the bar is drawn in colors[0].
        barPaint.setShader(colors.length > 1 && bar.width() > 0
                ? new LinearGradient(bar.left, 0, bar.right, 0, colors, null, Shader.TileMode.CLAMP)
                : null);
        barPaint.setColor(colors[0]);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (24 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateShader();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = thumbRadius();
        canvas.drawRoundRect(bar, bar.height() / 2, bar.height() / 2, barPaint);
        float x = bar.left + bar.width() * position;
        thumbPaint.setStyle(Paint.Style.FILL);
        thumbPaint.setColor(getColor());
        canvas.drawCircle(x, getHeight() / 2f, radius * 0.8f, thumbPaint);
        thumbPaint.setStyle(Paint.Style.STROKE);
        thumbPaint.setColor(Color.WHITE);
        canvas.drawCircle(x, getHeight() / 2f, radius * 0.8f, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) {
                    listener.onStartTrackingTouch(this);
                }
                moveThumb(event.getX());
                // Returning true for ACTION_DOWN is what makes the view receive the following move
                // and up events.
                return true;
            case MotionEvent.ACTION_MOVE:
                moveThumb(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) {
                    listener.onStopTrackingTouch(this);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveThumb(float x) {
        // Example: with bar.left 36 and width 200, x 136 gives 0.5 and any x past 236 gives 1.
        // Before layout, when the width is 0, the thumb goes to the middle.
        position = bar.width() > 0 ? Math.max(0f, Math.min(1f, (x - bar.left) / bar.width())) : 0.5f;
        invalidate();
        if (listener != null) {
            listener.onColorChanged(this, getColor());
        }
    }
}
