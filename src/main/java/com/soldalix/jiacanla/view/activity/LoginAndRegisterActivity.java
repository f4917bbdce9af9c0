/*
 * Hosts the login and register fragments in one container and switches between them by showing one
 * and hiding the other. onCreate either creates both fragments or takes back the ones the fragment
 * manager restored. It then adds any fragment not yet attached, tagged with its simple class name,
 * and shows login. showLoginFragment and showRegisterFragment rely on both fields being set, since
 * they pass them straight to show and hide.
 */
package com.soldalix.jiacanla.view.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.soldalix.jiacanla.R;
import com.soldalix.jiacanla.base.BaseActivity;
import com.soldalix.jiacanla.mvp.BasePresenter;
import com.soldalix.jiacanla.utils.statusbar.QMUIStatusBarHelper;
import com.soldalix.jiacanla.view.fragment.LoginFragment;
import com.soldalix.jiacanla.view.fragment.RegisterFragment;

public class LoginAndRegisterActivity extends BaseActivity {

    private LoginFragment mLoginFragment;
    private RegisterFragment mRegisterFragment;
    @Override
    protected int setLayoutId() {
        return R.layout.activity_login_register_contianer;
    }

    @Override
    protected BasePresenter setPresenter() {
        // No presenter is used on this screen.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation, the fragments restored by the fragment manager are taken back under
        // their simple class names, the same tags used when adding them.
        if (savedInstanceState != null) {
            FragmentManager fm = this.getSupportFragmentManager();
            mLoginFragment = (LoginFragment) fm.findFragmentByTag(
                    LoginFragment.class.getSimpleName());

            mRegisterFragment = (RegisterFragment) fm.findFragmentByTag(
                    RegisterFragment.class.getSimpleName());

        } else {
            mLoginFragment = LoginFragment.newInstance();
            mRegisterFragment = RegisterFragment.newInstance();
        }

        // The isAdded check keeps a restored fragment from being added a second time to the same
        // container.
        if (mLoginFragment != null && !mLoginFragment.isAdded()) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.fl_loginAndRegister_container, mLoginFragment, LoginFragment.class.getSimpleName())
                    .commitAllowingStateLoss(); //异步提交
        }

        if (mRegisterFragment != null && !mRegisterFragment.isAdded()) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.fl_loginAndRegister_container, mRegisterFragment, RegisterFragment.class.getSimpleName())
                    .commitAllowingStateLoss(); //异步提交
        }

        // Runs on every creation, including after recreation, so login is the visible fragment
        // when onCreate ends.
        showLoginFragment();
    }

    @Override
    protected void initView() {
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);

    }

    public void showLoginFragment() {
        // The enter and exit animations are set before show and hide so they apply to this
        // transaction.
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.out_from_left, R.anim.in_from_left)
                .show(mLoginFragment)
                .hide(mRegisterFragment)
                .commitAllowingStateLoss(); //异步提交
    }

    public void showRegisterFragment() {
        // Mirrors showLoginFragment with the roles reversed: register becomes visible and login is
        // hidden, with its own animation pair.
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.in_from_right, R.anim.out_from_right)
                .show(mRegisterFragment)
                .hide(mLoginFragment)
                .commitAllowingStateLoss(); //异步提交
    }
}
