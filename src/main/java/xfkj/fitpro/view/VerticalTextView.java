/*
 * Keeps the text given in the layout as a label and shows a value on the next line at 1.5 times
 * the size.
 */
package xfkj.fitpro.view;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A label from the layout's text, with a value in a larger font beneath it.
 */
public class VerticalTextView extends AppCompatTextView {
    private final CharSequence label;

    public VerticalTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Read once here, so each setBottomFontText call rebuilds from the same label and replaces
        // the last value instead of adding to it.
        label = getText();
        setGravity(Gravity.CENTER);
    }

    public void setBottomFontText(String value) {
        SpannableStringBuilder text = new SpannableStringBuilder(label).append('\n');
        int start = text.length();
        text.append(value).setSpan(new RelativeSizeSpan(1.5f), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(text);
    }
}
