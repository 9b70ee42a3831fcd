/*
 * Gives fragments a fixed creation order: inflate the subclass layout, bind its annotated views,
 * then run the variable, view and data hooks in turn. The bindings are released when the view is
 * destroyed.
 */
package lorviren.hashcloud.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseFragment extends Fragment {

    private Unbinder mUnbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutResId(), container, false);
        // Binding comes before the hooks, so subclasses can already use their @BindView fields
        // inside initVariables.
        mUnbinder = ButterKnife.bind(this, view);
        initVariables();
        initViews();
        loadData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check covers a view torn down before binding happened; unbinding clears the
        // bound view references.
        if (mUnbinder != null) mUnbinder.unbind();
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
    }

    protected abstract int getLayoutResId();

    protected abstract void initVariables();

    protected abstract void initViews();

    protected abstract void loadData();
}
