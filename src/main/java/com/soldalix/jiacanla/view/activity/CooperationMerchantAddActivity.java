/*
 * Offers two ways to bind a cooperating merchant, entry by mobile number and QR scan, as two tabs
 * over one content container. initView creates both fragments, builds one custom tab per fragment,
 * then shows the mobile-number fragment. Selecting a tab swaps fragments with hide and show,
 * adding each fragment the first time it is shown, and curFragment records which one is visible.
 * setPresenter returns null, so statusChange and showNetworkError only hide the spinner and report
 * errors.
 */
package com.soldalix.jiacanla.view.activity;

import android.annotation.SuppressLint;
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
import com.soldalix.jiacanla.view.fragment.MerchantMobileAddFragment;
import com.soldalix.jiacanla.view.fragment.QrCodeScanAddFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 合作商家 -》添加 主界面
 */
public class CooperationMerchantAddActivity extends BaseActivity implements IViewCallback {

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

    @BindView(R.id.iv_back_btn)
    ImageView backBtnIV;
    @BindView(R.id.actv_title_content)
    AppCompatTextView titleACTV;
    @BindView(R.id.tl_commonAdd_topTab)
    TabLayout topTabLayout;

    private MerchantMobileAddFragment mMerchantMobileAddFragment;//合作商家-手机号
    private QrCodeScanAddFragment mQrCodeScanAddFragment;//扫码添加Fragment
    /**
     * The list holds the scan fragment first and the mobile fragment second, but only its size is
     * used, to count tabs; mOnTabSelectedListener fixes which fragment each tab shows.
     */
    private List<Fragment> mFragments = new ArrayList<>();

    /**
     * getTabs gives tab i the title at index i, so tab 0 is mobile-number entry and tab 1 is
     * scanning, matching the listener's cases.
     */
    private final String[] tabNames = {"手机号码添加", "扫码添加"};//tab title
    /**
     * Null until the first switchFragment call and updated on every switch.
     */
    private Fragment curFragment;

    @Override
    protected void initView() {
        //初始化状态栏
        QMUIStatusBarHelper.translucent(this);//透明状态栏
        QMUIStatusBarHelper.setStatusBarLightMode(this);//状态栏字色

        backBtnIV.setOnClickListener(view -> {
            // The mobile fragment's hideInputSoftKey is called before closing; no result is set,
            // so the merchant list screen does not reload.
            mMerchantMobileAddFragment.hideInputSoftKey();
            finish();
        });
        titleACTV.setText(UiUtils.getString(R.string.CooperationMerchant_Label_MerchantBinding));//本地化-商家绑定


        mFragments = getFragments();
        getTabs();

        // The listener is added after the tabs exist; the first addTab already selected tab 0
        // without notifying it, so the first fragment is shown explicitly on the next line.
        topTabLayout.addOnTabSelectedListener(mOnTabSelectedListener);
        switchFragment(mMerchantMobileAddFragment).commitAllowingStateLoss();
    }


    private TabLayout.OnTabSelectedListener mOnTabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            switch (tab.getPosition()) {
                case 0://手机号码添加
                    switchFragment(mMerchantMobileAddFragment).commitAllowingStateLoss();
                    break;

                case 1://扫码添加
                    //隐藏输入法
                    mMerchantMobileAddFragment.hideInputSoftKey();
                    switchFragment(mQrCodeScanAddFragment).commitAllowingStateLoss();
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


    private List<Fragment> getFragments() {
        List<Fragment> fragments = new ArrayList<>();

        //扫码添加
        mQrCodeScanAddFragment = QrCodeScanAddFragment.newInstance();
        // 274 is passed to the scan fragment unchanged.
        mQrCodeScanAddFragment.setViewType(274);//合作商家扫码添加
        fragments.add(mQrCodeScanAddFragment);

        //商户手机号
        mMerchantMobileAddFragment = MerchantMobileAddFragment.newInstance();
        fragments.add(mMerchantMobileAddFragment);
        return fragments;
    }

    /**
     * 设置顶部导航栏
     */
    private void getTabs() {
        // Clearing first keeps repeated calls from duplicating tabs.
        topTabLayout.removeAllTabs();
        for (int i = 0; i < mFragments.size(); i++) {
            // Inflated without a parent because the tab takes the view as its custom view.
            @SuppressLint("InflateParams") View root = LayoutInflater.from(this).inflate(R.layout.item_recharge_top_tab, null);
            TextView tabTitleTV = root.findViewById(R.id.tv_item_recharge_topTab_title);
            TabLayout.Tab tabView = topTabLayout.newTab();
            tabView.setCustomView(root);
            tabTitleTV.setText(tabNames[i]);
            topTabLayout.addTab(tabView);
        }
    }


    @Override
    protected BasePresenter setPresenter() {
        return null;
    }

    @Override
    public void statusChange(int what, String interfaceName, Object obj) {
        showCenterProgressDialog(false);
    }

    @Override
    public void showNetworkError(String msg) {
        showCenterProgressDialog(false);
        showToast(msg);
    }

    @Override
    public boolean isActive() {
        return !isFinishing();
    }

    private FragmentTransaction switchFragment(Fragment targetFragment) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // Trace: at start, mobile is not added and curFragment is null, so mobile is only added;
        // choosing tab 1 hides mobile and adds scan; choosing tab 0 again hides scan and shows
        // mobile.
        if (targetFragment.isAdded()) {//是否添加
            fragmentTransaction.hide(curFragment).show(targetFragment);
        } else {
            if (curFragment != null) {//当前Fragment是否为空
                fragmentTransaction.hide(curFragment);
            }
            // Each fragment is tagged with its class name, so each class appears once in the
            // container.
            fragmentTransaction.add(R.id.fl_commonAdd_content, targetFragment, targetFragment.getClass().getName());
        }
        // Set before the caller commits the returned transaction, so the next switch hides the
        // right fragment.
        curFragment = targetFragment;
        return fragmentTransaction;
    }

}
