/*
 * Helpers for Robolectric tests. waitFor alternates real sleeps with moves of the looper clock, so
 * work on other threads and work posted to the main thread can both finish. click and turnWheel
 * act on views, toastText reads the latest toast whatever its form, and readyPictureSelector
 * resets a static timer.
 */
package xfkj.fitpro;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;


import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowToast;

/**
 * What the tests share: letting time pass while the stand-ins answer in the background, the text
 * of the last toast, and the wheel of a shown dialog.
 */
public final class TestSupport {

    public static void waitFor(String what, BooleanSupplier condition) {
        // At most 250 rounds of 20 ms, about 5 seconds of both real time and looper time, before
        // the assertion fails with the given message.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue(what, condition.getAsBoolean());
    }

    public static String toastText() {
        if (ShadowToast.getLatestToast() == null) return null;
        View view = ShadowToast.getLatestToast().getView();
        // A toast without a view is a plain text toast; one with a view is read from the view
        // itself or from its android.R.id.message child.
        if (view == null) return ShadowToast.getTextOfLatestToast();
        TextView text = view instanceof TextView ? (TextView) view : view.findViewById(android.R.id.message);
        return text.getText().toString();
    }

    public static void click(View view) {
        view.performClick();
        // Idling runs whatever the click posted.
        shadowOf(getMainLooper()).idle();
    }

    /** Turns the dialog's wheel to the row. */
    public static void turnWheel(Dialog dialog, int row) {
        wheel(dialog.getWindow().getDecorView()).setValue(row);
    }

    private static NumberPicker wheel(View view) {
        // Searches depth first and returns the first wheel found, or null when there is none.
        if (view instanceof NumberPicker) return (NumberPicker) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                NumberPicker found = wheel(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * The picture selector ignores a call that comes within 600 ms of its last one, by a clock
     * that other tests have moved on: its last call is forgotten and the clock moved a second.
     */
    public static void readyPictureSelector() throws Exception {
        java.lang.reflect.Field last = com.luck.picture.lib.utils.DoubleUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        // The field is static, so no instance is passed.
        last.setLong(null, 0);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
