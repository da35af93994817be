/*
 * Reads a character-sequence extra named "Title" once, in onCreate after the superclass has set
 * the activity up, and applies it with setTitle.
 */
package xfkj.fitpro.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A screen that the device page opens, titled with the "Title" it is handed, else its label.
 */
public class TitleActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CharSequence title = getIntent().getCharSequenceExtra("Title");
        if (title != null) setTitle(title);
    }
}
