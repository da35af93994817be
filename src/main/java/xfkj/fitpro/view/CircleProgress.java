/*
 * A grey full ring with a coloured arc over it whose sweep follows progress; setProgress stores
 * the value as given and redraws.
 */
package xfkj.fitpro.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring filled clockwise to the progress, out of 100.
 */
public class CircleProgress extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int progress;

    public CircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(16f);
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The 16-pixel stroke is centred on the path, so shrinking the square by 16 keeps both
        // halves of it inside the view.
        float size = Math.min(getWidth(), getHeight()) - 16f;
        float left = (getWidth() - size) / 2, top = (getHeight() - size) / 2;
        paint.setColor(Color.LTGRAY);
        canvas.drawArc(left, top, left + size, top + size, 0, 360, false, paint);
        paint.setColor(0xFF1AD1B6);
        // The arc starts at -90 degrees, the top, and sweeps 3.6 degrees per point: 25 gives 90
        // degrees, a quarter.
        canvas.drawArc(left, top, left + size, top + size, -90, 3.6f * progress, false, paint);
    }
}
