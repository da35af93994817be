package unnamed;

import android.view.View;

public abstract class SingleClickListener extends DebouncingOnClickListener {

    public abstract void onSingleClick(View v);

    @Override
    public void doClick(View v) {
        onSingleClick(v);
    }
}
