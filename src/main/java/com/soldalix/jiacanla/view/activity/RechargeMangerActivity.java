/*
 * Runs the recharge management screen, a two-tab page that swaps a single-recharge fragment and a
 * batch-recharge fragment inside one container. initView creates both fragments, builds one custom
 * tab per fragment, registers the tab listener and shows the single page first. After that, every
 * tab change goes through switchFragment: it adds a page the first time it is shown, and later
 * only hides the current page and shows the target. Leaving by the back button or by changing tabs
 * asks the page being left to hide its soft input. The view callbacks only close the progress
 * dialog and show network errors.
 */
package com.soldalix.jiacanla.view.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.soldalix.jiacanla.R;
import com.soldalix.jiacanla.base.BaseActivity;
import com.soldalix.jiacanla.mvp.BasePresenter;
import com.soldalix.jiacanla.mvp.IViewCallback;
import com.soldalix.jiacanla.utils.UiUtils;
import com.soldalix.jiacanla.utils.statusbar.QMUIStatusBarHelper;
import com.soldalix.jiacanla.view.fragment.BatchRechargeFragment;
import com.soldalix.jiacanla.view.fragment.SingleRechargeFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * @description : 充值管理
 */
public class RechargeMangerActivity extends BaseActivity implements IViewCallback {

    /**
     * Filled by RechargeMangerActivity_ViewBinding from the views with matching ids, and set back
     * to null by its unbind.
     */
    @BindView(R.id.iv_back_btn)
    ImageView backBtnIV;
    @BindView(R.id.actv_title_content)
    AppCompatTextView titleACTV;
    @BindView(R.id.tl_commonAdd_topTab)
    TabLayout topTabLayout;

    /**
     * Both pages stay null until getFragments runs, so the back button and the tab listener depend
     * on initView having run first.
     */
    private BatchRechargeFragment mBatchRechargeFragment;
    private SingleRechargeFragment mSingleRechargeFragment;

    /**
     * Kept in tab order; getTabs makes one tab per entry and takes its title from tabNames at the
     * same index.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    /**
     * The page shown last; switchFragment hides it before showing a target and then replaces it
     * with that target.
     */
    private Fragment currentFragment = new Fragment();

    /**
     * Index 0 is the single page and index 1 the batch page, matching the positions handled in
     * onTabSelected.
     */
    final String[] tabNames = {"单个充值", "批量充值"};

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // initView builds the pages anew, so the ones saved before a recreation are not restored
        // beside them.
        super.onCreate(null);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_common_add;
    }

    @Override
    protected BasePresenter setPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        // Both pages are told to hide their soft input, whether they are shown or hidden, before
        // the screen closes.
        backBtnIV.setOnClickListener(view -> {
            mSingleRechargeFragment.hideSoftWindows();
            mBatchRechargeFragment.hideSoftWindows();
            finish();
        });
        titleACTV.setText(UiUtils.getString(R.string.Main_Label_CZGL));

        // The fragments must exist before getTabs sizes the tab row from mFragments and before any
        // switch uses them.
        mFragments = getFragments();
        getTabs();
        // Registered after the tabs are added, so only later selections reach the listener; the
        // first page is shown by the direct call below.
        topTabLayout.addOnTabSelectedListener(mOnTabSelectedListener);

        // Shows tab 0's page, the tab that is selected once the tabs have been added.
        switchFragment(mSingleRechargeFragment).commit();
    }

    private List<Fragment> getFragments() {
        List<Fragment> fragments = new ArrayList<>();

        mSingleRechargeFragment = SingleRechargeFragment.newInstance();
        fragments.add(mSingleRechargeFragment);

        mBatchRechargeFragment = BatchRechargeFragment.newInstance();
        fragments.add(mBatchRechargeFragment);

        return fragments;
    }

    private void getTabs() {
        topTabLayout.removeAllTabs();
        // mFragments must not be longer than tabNames, or tabNames[i] throws; with two fragments
        // the loop makes two tabs titled tabNames[0] and tabNames[1].
        for (int i = 0; i < mFragments.size(); i++) {
            View rootView = LayoutInflater.from(this).inflate(R.layout.item_recharge_top_tab, null);
            TextView tabTitleTV = rootView.findViewById(R.id.tv_item_recharge_topTab_title);
            TabLayout.Tab tab = topTabLayout.newTab();
            tab.setCustomView(rootView);
            tabTitleTV.setText(tabNames[i]);
            topTabLayout.addTab(tab);
        }
    }

    private TabLayout.OnTabSelectedListener mOnTabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // Position 0 shows the single page and position 1 the batch page; in each case the
            // page being left is told to hide its soft input after the switch is committed.
            switch (tab.getPosition()) {
                case 0:
                    switchFragment(mSingleRechargeFragment).commit();
                    mBatchRechargeFragment.hideSoftWindows();
                    break;
                case 1:
                    switchFragment(mBatchRechargeFragment).commit();
                    mSingleRechargeFragment.hideSoftWindows();
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };

    /**
     * 切换fragment
     */
    private FragmentTransaction switchFragment(Fragment targetFragment) {
        FragmentTransaction transaction = returnTransaction();
        // A page is added on its first showing and afterwards only hidden or shown, so each page
        // keeps its view while the other tab is open.
        if (!targetFragment.isAdded()) {
            // 如果currentFragment不为空，则隐藏当前fragment
            if (currentFragment != null) {
                transaction.hide(currentFragment);
            }
            transaction.add(R.id.fl_commonAdd_content, targetFragment, targetFragment.getClass().getName());
        } else {
            transaction.hide(currentFragment).show(targetFragment);
        }
        // Set before the caller commits, so the next call hides this fragment.
        currentFragment = targetFragment;
        return transaction;
    }

    /**
     * 获取一个Transaction
     */
    private FragmentTransaction returnTransaction() {
        return getSupportFragmentManager().beginTransaction();
    }

    @Override
    public void statusChange(int code, String interfaceName, Object data) {
        // Whatever interface replied, the only reaction here is to close the progress dialog.
        showCenterProgressDialog(false);
    }

    @Override
    public void showNetworkError(String info) {
        showCenterProgressDialog(false);
        showToast(info);
    }

    @Override
    public boolean isActive() {
        // Reports the screen as active until finish has been called on it.
        return !isFinishing();
    }
}
