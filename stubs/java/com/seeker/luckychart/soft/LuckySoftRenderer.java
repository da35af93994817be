package com.seeker.luckychart.soft;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.seeker.luckychart.model.ECGPointValue;

/**
 * Stand-in for the chart library's off-screen renderer: draws points as an ECG trace on grid
 * paper into a bitmap, two pixels a point.
 */
public class LuckySoftRenderer {
    private static final int HEIGHT = 400;
    private final ECGPointValue[] points;

    private LuckySoftRenderer(ECGPointValue[] points) {
        this.points = points;
    }

    public static LuckySoftRenderer instantiate(Context context, ECGPointValue[] points) {
        return new LuckySoftRenderer(points);
    }

    public Bitmap startRender() {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(2, points.length * 2), HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.rgb(255, 205, 210));
        for (int x = 0; x < bitmap.getWidth(); x += 20) canvas.drawLine(x, 0, x, HEIGHT, paint);
        for (int y = 0; y < HEIGHT; y += 20) canvas.drawLine(0, y, bitmap.getWidth(), y, paint);
        paint.setColor(Color.BLACK);
        paint.setStrokeWidth(2f);
        float scale = HEIGHT / 3000f;
        for (int i = 1; i < points.length; i++) {
            canvas.drawLine(2 * (i - 1), HEIGHT / 2f - points[i - 1].getCoordinateY() * scale,
                    2 * i, HEIGHT / 2f - points[i].getCoordinateY() * scale, paint);
        }
        return bitmap;
    }
}
