package xfkj.fitpro.view.seekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A bar of ranges (low, normal, high, very high) with a mark at the value.
 */
public class RangeSeekBar extends View {
    private static final int[] COLORS = {0xFF42A5F5, 0xFF66BB6A, 0xFFFFA726, 0xFFEF5350};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float value;
    private float[] bounds = {0, 1};

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** bounds: the lowest value shown, the limits between the ranges, the highest value shown. */
    public void setValue(float value, float[] bounds) {
        this.value = Math.max(bounds[0], Math.min(bounds[bounds.length - 1], value));
        this.bounds = bounds;
        invalidate();
    }

    private float x(float v) {
        return getWidth() * (v - bounds[0]) / (bounds[bounds.length - 1] - bounds[0]);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        for (int i = 0; i < bounds.length - 1; i++) {
            paint.setColor(COLORS[i % COLORS.length]);
            canvas.drawRect(x(bounds[i]), h / 3, x(bounds[i + 1]), h * 2 / 3, paint);
        }
        paint.setColor(Color.DKGRAY);
        canvas.drawCircle(Math.max(h / 3, Math.min(getWidth() - h / 3, x(value))), h / 2, h / 3, paint);
    }
}
