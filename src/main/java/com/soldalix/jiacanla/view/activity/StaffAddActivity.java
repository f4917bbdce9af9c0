/*
 * Runs the add-staff screen, which has two tabs sharing one container: one adds staff by mobile
 * number and one by QR scan. initView builds both fragments and one custom tab per fragment,
 * registers the tab listener and shows the mobile page first. switchFragment adds a page on its
 * first showing and after that only hides and shows. Every transaction is committed with
 * commitAllowingStateLoss, so a switch made after state saving is not refused, though it may be
 * lost if the activity is recreated.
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
import com.soldalix.jiacanla.view.fragment.QrCodeScanAddFragment;
import com.soldalix.jiacanla.view.fragment.StaffMobileAddFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * @description : 添加员工
 */
public class StaffAddActivity extends BaseActivity implements IViewCallback {

    @BindView(R.id.iv_back_btn)
    ImageView backBtnIV;
    @BindView(R.id.actv_title_content)
    AppCompatTextView titleACTV;
    @BindView(R.id.tl_commonAdd_topTab)
    TabLayout topTabLayout;

    /**
     * Both pages stay null until getFragments runs, and the back button and tab listener use them
     * without checks.
     */
    private StaffMobileAddFragment mMobileNumberAddFragment;
    private QrCodeScanAddFragment mQrCodeScanAddFragment;
    /**
     * Null until the first switch; a fragment is already added only through an earlier call, and
     * that call set this field.
     */
    private Fragment curFragment;

    /**
     * getTabs uses only this list's size. Titles and tab positions follow tabNames (0 mobile, 1
     * scan), not the list, which puts the scan page first.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    private final String[] tabNames = {"手机号码添加", "扫码添加"};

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
        backBtnIV.setOnClickListener(view -> {
            // Only the mobile page is asked to hide its keyboard before the screen closes.
            mMobileNumberAddFragment.hideInputSoftKey();
            finish();
        });
        titleACTV.setText(UiUtils.getString(R.string.StaffManager_Label_AddStaff));

        mFragments = getFragments();
        getTabs();
        topTabLayout.addOnTabSelectedListener(mOnTabSelectedListener);

        // Shows the page for tab 0, the tab selected once the tabs are added.
        switchFragment(mMobileNumberAddFragment).commitAllowingStateLoss();
    }

    private List<Fragment> getFragments(){
        List<Fragment> fragments = new ArrayList<>();

        mQrCodeScanAddFragment = QrCodeScanAddFragment.newInstance();
        fragments.add(mQrCodeScanAddFragment);
        // Set before the fragment is ever added, so the value is in place when it is first shown.
        mQrCodeScanAddFragment.setViewType(273);

        mMobileNumberAddFragment = StaffMobileAddFragment.newInstance();
        fragments.add(mMobileNumberAddFragment);

        return fragments;
    }

    private void getTabs(){
        topTabLayout.removeAllTabs();
        // mFragments must not be longer than tabNames, or tabNames[i] throws.
        for (int i = 0;i < mFragments.size();i++){
            View rootView = LayoutInflater.from(this).inflate(R.layout.item_recharge_top_tab,null);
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
            // Moving to the scan tab hides the mobile page's keyboard before switching; returning
            // to tab 0 makes no keyboard call.
            switch (tab.getPosition()){
                case 0:
                    switchFragment(mMobileNumberAddFragment).commitAllowingStateLoss();
                    break;
                case 1:
                    mMobileNumberAddFragment.hideInputSoftKey();
                    switchFragment(mQrCodeScanAddFragment).commitAllowingStateLoss();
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

    @Override
    public void statusChange(int code, String interfaceName, Object data) {
        // Any reply only closes the progress dialog.
        showCenterProgressDialog(false);
    }

    @Override
    public void showNetworkError(String info) {
        showCenterProgressDialog(false);
        showToast(info);
    }

    @Override
    public boolean isActive() {
        // True until finish has been called.
        return !isFinishing();
    }

    /**
     * 切换fragment
     */
    private FragmentTransaction switchFragment(Fragment targetFragment) {
        FragmentTransaction transaction = returnTransaction();
        // A page already added is only shown again, so the mobile page keeps its entered text
        // while the scan tab is open.
        if (targetFragment.isAdded()) {
            // 隐藏当前的fragment，显示已添加的目标fragment
            transaction.hide(curFragment).show(targetFragment);
        } else {
            // 隐藏当前的fragment，add下一个到Activity中
            if (curFragment != null) {
                transaction.hide(curFragment);
            }
            transaction.add(R.id.fl_commonAdd_content, targetFragment, targetFragment.getClass().getName());
        }
        // Set before the caller commits, so the next switch hides this page.
        curFragment = targetFragment;
        return transaction;
    }

    /**
     * 获取一个Transaction
     */
    private FragmentTransaction returnTransaction() {
        return getSupportFragmentManager().beginTransaction();
    }
}
