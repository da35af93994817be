/*
 * Subclasses supply only a layout id and two setup hooks, and the Unbinder taken in onViewCreated
 * is the state that links that call to onDestroyView. Views are therefore bound once for each
 * created view and released together with it.
 */
package xfkj.fitpro.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the app's fragments: inflates getLayoutId(), binds the views through the fragment's
 * _ViewBinding, then runs initView and initListeners.
 */
public abstract class NewBaseFragment extends Fragment {
    private Unbinder unbinder;

    public abstract int getLayoutId();

    public abstract void initView(Bundle savedInstanceState);

    public abstract void initListeners();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding comes before initView and initListeners, because both may use the bound fields.
        unbinder = ButterKnife.bind(this, view);
        initView(savedInstanceState);
        initListeners();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This clears the bound fields and click listeners, so the fragment object holds no views
        // after its view is gone.
        unbinder.unbind();
    }
}
