/*
 * A battery outline with a terminal on the right, filled in proportion to the clamped power.
 */
package xfkj.fitpro.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A battery outline filled to the power, in percent: red at 20 and below.
 */
public class BatteryView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int power;

    public BatteryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(3f);
    }

    public void setPower(int power) {
        this.power = Math.max(0, Math.min(100, power));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Six pixels are kept off the right for the terminal, which is drawn 4 wide over the
        // middle third of the height.
        float w = getWidth() - 6, h = getHeight();
        paint.setColor(Color.DKGRAY);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawRect(2, 2, w, h - 2, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(w, h / 3, w + 4, h * 2 / 3, paint);
        paint.setColor(power <= 20 ? Color.RED : Color.rgb(46, 125, 50));
        // The fill sits 3 pixels inside the outline: with a width of 112, w is 106, and power 50
        // reaches x = 5 + 98 * 50 / 100 = 54.
        canvas.drawRect(5, 5, 5 + (w - 8) * power / 100, h - 5, paint);
    }
}
