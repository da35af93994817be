/*
 * A TextView that can paint a red dot of radius 8 in its end padding.
 */
package xfkj.fitpro.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text with a red dot at its end while there is news.
 */
public class DotTextView extends AppCompatTextView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean showDot;

    public DotTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.RED);
    }

    public void setShowDot(boolean showDot) {
        this.showDot = showDot;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The text is drawn first so the dot lies over it; with no end padding the dot's centre
        // falls on the right edge and half of the dot is cut off.
        super.onDraw(canvas);
        if (showDot) canvas.drawCircle(getWidth() - getPaddingEnd() / 2f, getHeight() / 2f, 8, paint);
    }
}
