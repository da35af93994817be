/*
 * Five dots in a row, coloured by the score.
 */
package xfkj.fitpro.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Five dots, one filled for each 20 points of the score.
 */
public class HealthScoreRadios extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int score;

    public HealthScoreRadios(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScore(int score) {
        this.score = score;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each dot gets a fifth of the width; its radius is a third of the smaller of that fifth
        // and the height.
        float step = getWidth() / 5f, r = Math.min(step, getHeight()) / 3;
        for (int i = 0; i < 5; i++) {
            // Dot i needs score >= 20 * (i + 1): 59 fills two dots, 60 fills three.
            paint.setColor(score >= (i + 1) * 20 ? 0xFF1AD1B6 : Color.LTGRAY);
            canvas.drawCircle(step * i + step / 2, getHeight() / 2f, r, paint);
        }
    }
}
