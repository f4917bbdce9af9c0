package com.soldalix.jiacanla.base;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.soldalix.jiacanla.mvp.BasePresenter;
import com.soldalix.jiacanla.utils.eventbus.GlobalEventBus;
import com.soldalix.jiacanla.view.custom.CenterProgressDialog;

/**
 * Base of every screen: sets the layout, binds the views, attaches the presenter and registers on
 * the event bus, and undoes all of it when destroyed.
 */
public abstract class BaseActivity<V, P extends BasePresenter<V>> extends AppCompatActivity {

    protected P mPresenter;

    private Unbinder mUnbinder;
    private CenterProgressDialog mProgressDialog;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppActivityManager.getInstance().addActivity(this);
        // Runs before the content view is set, so window features can still be requested.
        init();
        setContentView(setLayoutId());
        mUnbinder = ButterKnife.bind(this);
        mPresenter = setPresenter();
        if (mPresenter != null) {
            mPresenter.attachView((V) this);
        }
        GlobalEventBus.register(this);
        initView();
    }

    /**
     * Hook that runs before the content view is set. Empty by default.
     */
    protected void init() {
    }

    protected abstract int setLayoutId();

    /**
     * May return null for a screen without a presenter.
     */
    protected abstract P setPresenter();

    protected abstract void initView();

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows (true) or dismisses (false) the progress dialog.
     */
    public void showCenterProgressDialog(boolean show) {
        if (mProgressDialog == null) {
            mProgressDialog = new CenterProgressDialog(this);
        }
        if (show && !mProgressDialog.isShowing() && !isFinishing()) {
            mProgressDialog.show();
        } else if (!show && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    public void openActivity(Class<?> clazz) {
        openActivity(clazz, null);
    }

    public void openActivity(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void openActivityForResult(Class<?> clazz, int requestCode) {
        startActivityForResult(new Intent(this, clazz), requestCode);
    }

    @Override
    protected void onDestroy() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        GlobalEventBus.unregister(this);
        AppActivityManager.getInstance().removeActivity(this);
        super.onDestroy();
    }
}
