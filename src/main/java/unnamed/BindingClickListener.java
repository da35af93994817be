package unnamed;

import android.view.View;

public abstract class BindingClickListener extends DebouncingOnClickListener {

    public abstract void onViewClicked(View v);

    @Override
    public void doClick(View v) {
        onViewClicked(v);
    }
}
