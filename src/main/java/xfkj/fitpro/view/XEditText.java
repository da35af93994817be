/*
 * An EditText with a clear icon in its end drawable slot. The icon shows only while the field is
 * enabled, is not empty and has not been turned off by setDisableClear; a change to any of these
 * checks it again.
 */
package xfkj.fitpro.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * A text field with a clear button at its end while it holds text and may be edited.
 */
public class XEditText extends AppCompatEditText {
    private boolean disableClear;

    public XEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDisableClear(boolean disableClear) {
        this.disableClear = disableClear;
        updateClearButton();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        updateClearButton();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        updateClearButton();
    }

    private void updateClearButton() {
        boolean show = !disableClear && isEnabled() && length() > 0;
        setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, show ? android.R.drawable.ic_menu_close_clear_cancel : 0, 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Index 2 of the relative drawables is the end slot, the one updateClearButton sets.
        Drawable clear = getCompoundDrawablesRelative()[2];
        // A release within the icon's width of the end padding counts as a clear, and the event is
        // not passed on to super.
        if (clear != null && event.getAction() == MotionEvent.ACTION_UP
                && event.getX() >= getWidth() - getPaddingEnd() - clear.getBounds().width()) {
            // Emptying the text hides the icon again through onTextChanged.
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
