/*
 * Gives activities a fixed creation order: set the subclass layout, bind its annotated views,
 * register the activity with AppJumpManager, then run the variable, view and data hooks in turn.
 * It also offers a loading dialog and fragment replacement.
 */
package lorviren.hashcloud.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import lorviren.hashcloud.manager.AppJumpManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseActivity extends AppCompatActivity {

    private Unbinder mUnbinder;
    private ProgressDialog mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());
        mUnbinder = ButterKnife.bind(this);
        AppJumpManager.getAppManager().addActivity(this);
        initVariables();
        initViews();
        loadData();
    }

    @Override
    protected void onDestroy() {
        hideLoadingDialog();
        if (mUnbinder != null) mUnbinder.unbind();
        AppJumpManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }

    public void showLoadingDialog() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new ProgressDialog(this);
            mLoadingDialog.setCanceledOnTouchOutside(false);
        }
        if (!mLoadingDialog.isShowing() && !isFinishing()) mLoadingDialog.show();
    }

    public void hideLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) mLoadingDialog.dismiss();
    }

    protected void replaceFragment(Fragment fragment, int containerId) {
        getSupportFragmentManager().beginTransaction().replace(containerId, fragment).commitAllowingStateLoss();
    }

    protected abstract int getLayoutResId();

    protected abstract void initVariables();

    protected abstract void initViews();

    protected abstract void loadData();
}
