/*
 * A generic fragment base. It inflates the subclass's layout, and once the view exists it binds
 * the views with ButterKnife, creates and attaches the presenter, registers on GlobalEventBus and
 * then calls initView. onDestroyView undoes this work. The presenter and the binder live only as
 * long as the fragment's view, so each time the view is rebuilt the fragment gets a new presenter.
 * The helper methods send toasts, the progress dialog and activity starts to the host.
 */
package com.soldalix.jiacanla.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.soldalix.jiacanla.mvp.BasePresenter;
import com.soldalix.jiacanla.utils.eventbus.GlobalEventBus;

/**
 * Base of every fragment. It stays registered on the event bus while its view exists, hidden or
 * not, so a hidden fragment still receives events.
 */
public abstract class BaseFragment<V, P extends BasePresenter<V>> extends Fragment {

    protected P mPresenter;

    private Unbinder mUnbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(setLayoutId(), container, false);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mUnbinder = ButterKnife.bind(this, view);
        mPresenter = setPresenter();
        if (mPresenter != null) {
            mPresenter.attachView((V) this);
        }
        // Registration comes after binding and attaching, so event handlers that run later find
        // the views and the presenter ready.
        GlobalEventBus.register(this);
        initView(view);
    }

    public abstract int setLayoutId();

    public abstract P setPresenter();

    public abstract void initView(View view);

    public void showToast(String msg) {
        // Skips the toast while the fragment is detached, since getContext() then returns null.
        if (getContext() != null) {
            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows (true) or dismisses (false) the host activity's progress dialog.
     */
    public void showCenterProgressDialog(boolean show) {
        // The instanceof test is false for a null activity or for a host that does not extend
        // BaseActivity, and then the call does nothing.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity<?, ?>) getActivity()).showCenterProgressDialog(show);
        }
    }

    public void openActivity(Class<?> clazz) {
        openActivity(clazz, null);
    }

    public void openActivity(Class<?> clazz, Bundle bundle) {
        // requireContext() throws IllegalStateException when the fragment is detached, whereas
        // showToast skips without error.
        Intent intent = new Intent(requireContext(), clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        // Unregisters first, so no event reaches the fragment while its presenter is being
        // detached and its views unbound.
        GlobalEventBus.unregister(this);
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        super.onDestroyView();
    }
}
