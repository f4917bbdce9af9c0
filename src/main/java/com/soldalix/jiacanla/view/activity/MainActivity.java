/*
 * Home screen with a title bar holding a profile button, an auto-turning image banner, a one-line
 * notice and a three-column grid of feature tiles that each open another screen. initView sets up
 * the views, then asks the presenter for the notice and for the app version. Every reply comes
 * back through statusChange, which picks a branch by interface name. The banner list is requested
 * only after the notice reply arrives, and its URLs are written into bannerUrls, the list the
 * banner was built on. The version reply may raise an update dialog; the user's choice there is
 * either stored in shared preferences or closes this screen.
 */
package com.soldalix.jiacanla.view.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.soldalix.jiacanla.R;
import com.soldalix.jiacanla.base.AppActivityManager;
import com.soldalix.jiacanla.base.BaseActivity;
import com.soldalix.jiacanla.databean.AppVersionBean;
import com.soldalix.jiacanla.databean.BannerListCallbackData;
import com.soldalix.jiacanla.databean.BaseCallbackData;
import com.soldalix.jiacanla.databean.MainSubItemBean;
import com.soldalix.jiacanla.databean.NoticeCallbackData;
import com.soldalix.jiacanla.mvp.IViewCallback;
import com.soldalix.jiacanla.mvp.presenter.JiaCanLaPresenterImpl;
import com.soldalix.jiacanla.utils.CommonUtils;
import com.soldalix.jiacanla.utils.LogUtil;
import com.soldalix.jiacanla.utils.SharedPreferencesUtil;
import com.soldalix.jiacanla.utils.UiUtils;
import com.soldalix.jiacanla.utils.eventbus.EventMessage;
import com.soldalix.jiacanla.utils.statusbar.QMUIStatusBarHelper;
import com.soldalix.jiacanla.view.adapter.MainSubItemRVAdapter;
import com.soldalix.jiacanla.view.adapter.SpaceItemDecoration;
import com.soldalix.jiacanla.view.custom.AppUpdateDialog;
import com.soldalix.jiacanla.view.custom.IBtnClickListenerRecall;
import com.soldalix.jiacanla.view.custom.banner.NetWorkImageHolderView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主页
 */
public class MainActivity extends BaseActivity<IViewCallback, JiaCanLaPresenterImpl> implements IViewCallback {
    @BindView(R.id.include_main_topBar)
    ConstraintLayout topBarLayout;
    @BindView(R.id.iv_back_btn)
    ImageView backBtnIV;
    @BindView(R.id.actv_title_content)
    AppCompatTextView titleACTV;
    @BindView(R.id.rl_right_btn)
    RelativeLayout rightLayout;
    @BindView(R.id.cb_main_top_banner)
    ConvenientBanner topBannerCb;
    @BindView(R.id.tv_main_top_broadcast)
    TextView broadcastTV;
    @BindView(R.id.rv_main_itemContents)
    RecyclerView subItemsRV;

    private List<Integer> bannerIds = new ArrayList<>();
    /**
     * Backing list handed to the banner in initBanner. statusChange refills it in place and then
     * notifies the banner, so the field must not be given a new list.
     */
    private List<String> bannerUrls = new ArrayList<>();
    /**
     * Replaced by getSubItemData() in initView before the adapter is built. The click handler reads
     * positions from this list, so it must stay the adapter's data.
     */
    private List<MainSubItemBean> subItemData = new ArrayList<>();
    private MainSubItemRVAdapter mMainSubItemRVAdapter;
    @Override
    protected int setLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);

        // INVISIBLE rather than GONE keeps the back button's space, so the title does not shift.
        backBtnIV.setVisibility(View.INVISIBLE);
        titleACTV.setText(UiUtils.getString(R.string.Main_Label_CompanyClient));
        addRightBtn();
        initBanner();

        broadcastTV.setText("加餐啦APP全新上线");
        subItemData = getSubItemData();
        mMainSubItemRVAdapter = new MainSubItemRVAdapter(subItemData);
        // Three columns. The nine entries from getSubItemData fill exactly three rows.
        subItemsRV.setLayoutManager(new GridLayoutManager(this, 3));
        subItemsRV.addItemDecoration(new SpaceItemDecoration(2, 3));
        subItemsRV.setAdapter(mMainSubItemRVAdapter);

        // Targets are chosen by the item's label text, not its position. Both sides read the same
        // string resources, so reordering getSubItemData keeps each tile opening the same screen. A
        // name that matches no label opens nothing.
        mMainSubItemRVAdapter.setOnItemClickListener((adapter, view, position) -> {
            String item1Name = UiUtils.getString(R.string.Main_Label_CZGL);
            String item2Name = UiUtils.getString(R.string.Main_Label_YGGL);
            String item3Name = UiUtils.getString(R.string.Main_Label_HZSJ);
            String item4Name = UiUtils.getString(R.string.Main_Label_XTSZ);
            String item5Name = UiUtils.getString(R.string.Main_Label_JSGL);
            String item6Name = UiUtils.getString(R.string.Main_Label_CZJL);
            String item7Name = UiUtils.getString(R.string.Self_Label_About);

            // position indexes subItemData, which is the same list the adapter displays.
            String curName = subItemData.get(position).getItemName();
            if (CommonUtils.isSameStrContent(item1Name, curName)) {
                openActivity(RechargeMangerActivity.class);
            } else if (CommonUtils.isSameStrContent(item2Name, curName)) {
                openActivity(StaffManagerActivity.class);
            } else if (CommonUtils.isSameStrContent(item3Name, curName)) {
                openActivity(CooperationMerchantActivity.class);
            } else if (CommonUtils.isSameStrContent(item4Name, curName)) {
                openActivity(SystemSettingActivity.class);
            } else if (CommonUtils.isSameStrContent(item5Name, curName)) {
                openActivity(FundSettlementActivity.class);
            } else if (CommonUtils.isSameStrContent(item6Name, curName)) {
                openActivity(RechargeLogActivity.class);
            } else if (CommonUtils.isSameStrContent(item7Name, curName)) {
                openActivity(AboutActivity.class);
            }

        });
        // Starts the request chain: the notice reply in statusChange triggers the banner request.
        // The version check runs on its own.
        mPresenter.announcement();
        sendGetAppVersionCmd();

    }

    private void sendGetAppVersionCmd() {
        mPresenter.appVersionUpdate("COM");
    }

    private void addRightBtn() {
        ImageView rightBtn = new ImageView(this);
        // A 40dp square with 7dp padding on each side leaves 26dp for the image.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(UiUtils.dip2px(40), UiUtils.dip2px(40));
        rightBtn.setLayoutParams(params);
        rightBtn.setPadding(UiUtils.dip2px(7), UiUtils.dip2px(7), UiUtils.dip2px(7), UiUtils.dip2px(7));
        rightBtn.setImageResource(R.drawable.ic_head_photo_default);
        // Request code 205 is matched in onActivityResult.
        rightBtn.setOnClickListener(view -> openActivityForResult(SelfActivity.class, 205));
        rightLayout.addView(rightBtn);
        rightLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Builds the tiles in display order. The first seven have an icon and a label string; the last
     * two have icon id 0 and an empty name and only pad the grid to 3 rows of 3. Each label must
     * be the same string resource the click handler in initView compares against, or that tile
     * opens nothing.
     */
    private List<MainSubItemBean> getSubItemData() {
        List<MainSubItemBean> results = new ArrayList<>();
        MainSubItemBean item1 = new MainSubItemBean();
        item1.setIconId(R.drawable.ic_main_czgl);
        item1.setItemName(UiUtils.getString(R.string.Main_Label_CZGL));
        results.add(item1);

        MainSubItemBean item2 = new MainSubItemBean();
        item2.setIconId(R.drawable.ic_main_yggl);
        item2.setItemName(UiUtils.getString(R.string.Main_Label_YGGL));
        results.add(item2);

        MainSubItemBean item3 = new MainSubItemBean();
        item3.setIconId(R.drawable.ic_main_hzsj);
        item3.setItemName(UiUtils.getString(R.string.Main_Label_HZSJ));
        results.add(item3);

        MainSubItemBean item4 = new MainSubItemBean();
        item4.setIconId(R.drawable.ic_main_xtsz);
        item4.setItemName(UiUtils.getString(R.string.Main_Label_XTSZ));
        results.add(item4);

        MainSubItemBean item5 = new MainSubItemBean();
        item5.setIconId(R.drawable.ic_main_jsgl);
        item5.setItemName(UiUtils.getString(R.string.Main_Label_JSGL));
        results.add(item5);

        MainSubItemBean item6 = new MainSubItemBean();
        item6.setIconId(R.drawable.ic_main_czjl);
        item6.setItemName(UiUtils.getString(R.string.Main_Label_CZJL));
        results.add(item6);

        MainSubItemBean item7 = new MainSubItemBean();
        item7.setIconId(R.drawable.ic_main_gywm);
        item7.setItemName(UiUtils.getString(R.string.Self_Label_About));
        results.add(item7);

        MainSubItemBean item8 = new MainSubItemBean();
        item8.setIconId(0);
        item8.setItemName("");
        results.add(item8);

        MainSubItemBean item9 = new MainSubItemBean();
        item9.setIconId(0);
        item9.setItemName("");
        results.add(item9);

        return results;
    }

    @Override
    protected JiaCanLaPresenterImpl setPresenter() {
        return new JiaCanLaPresenterImpl();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The banner turns automatically only while the screen is in the foreground; onPause stops
        // it again.
        topBannerCb.startTurning();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //停止翻页
        topBannerCb.stopTurning();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initBanner() {
        bannerIds.add(R.drawable.ic_main_banner1);
        bannerIds.add(R.drawable.ic_main_banner2);
        bannerIds.add(R.drawable.ic_main_banner1);


        //自定义你的Holder，实现更多复杂的界面，不一定是图片翻页，其他任何控件翻页亦可。
        topBannerCb.setPages(new CBViewHolderCreator() {
            @Override
            public Holder createHolder(View itemView) {
                return new NetWorkImageHolderView(MainActivity.this, itemView);
            }

            @Override
            public int getLayoutId() {
                return R.layout.item_banner_content;
            }
        }, bannerUrls)
                .setPageIndicator(new int[]{R.drawable.bg_gray_solid_frame_3dp, R.drawable.bg_white_solid_frame_3dp});

        // Banner clicks only log the position; they navigate nowhere.
        topBannerCb.setOnItemClickListener(position -> LogUtil.i("点击了第 " + position + " 个Banner"));
    }
    @Override
    public void statusChange(int typeCode, String interfaceName, Object object) {
        showCenterProgressDialog(false);

        if (CommonUtils.interfaceNameIsSame("announcement", interfaceName)) {
            if (typeCode == 2000) {
                NoticeCallbackData noticeCallbackData = (NoticeCallbackData) object;
                broadcastTV.setText(noticeCallbackData.getData().getContent());
            } else {
                showToast(((BaseCallbackData) object).getMsg());
            }

            // Sent whether the notice succeeded or failed, so the banner loads after either
            // outcome. If the notice call ends in showNetworkError instead, this request is not
            // made.
            mPresenter.companyBannerList(CommonUtils.CUR_TOKEN);
        } else if (CommonUtils.interfaceNameIsSame("companyBannerList", interfaceName)) {
            if (typeCode == 2000) {
                BannerListCallbackData bannerListCallbackData = (BannerListCallbackData) object;
                // The list is cleared before the null check, so a reply without data empties the
                // banner instead of keeping the old pages.
                bannerUrls.clear();
                if (bannerListCallbackData.getData() == null) {
                    topBannerCb.notifyDataSetChanged();
                    return;
                }
                // Adds one URL per entry, in the order received, taken from each entry's pic.
                for (int i = 0; i < bannerListCallbackData.getData().size(); i++) {
                    bannerUrls.add(bannerListCallbackData.getData().get(i).getPic());
                }
                topBannerCb.notifyDataSetChanged();
            } else {
                showToast(((BaseCallbackData) object).getMsg());
            }
        } else if (CommonUtils.interfaceNameIsSame("appVersionUpdate", interfaceName)) {
            if (typeCode == 2000) {
                AppVersionBean appVersionBean = (AppVersionBean) object;

                String curVersionName = CommonUtils.getVersionName(this);
                String newVersionName = appVersionBean.getData().getVersionName();

                String downloadUrl = appVersionBean.getData().getDownloadUrl();

                // The dialog can appear only when compareVersion rates the reported version above
                // the installed one and a download URL is present.
                if (CommonUtils.compareVersion(newVersionName, curVersionName) > 0 && !CommonUtils.isEmptyString(downloadUrl)) {
                    String ignoreVersion = SharedPreferencesUtil.getString(this, "ignoreVersion");
                    // ignoreVersion holds the version the user last declined, and only that exact
                    // string is skipped. For example, with ignoreVersion "1.3", a reply of "1.3"
                    // shows nothing, while "1.4" shows the dialog again.
                    if (CommonUtils.isEmptyString(ignoreVersion) || !newVersionName.equals(ignoreVersion)) {
                        showUpgradeDialog(appVersionBean.getData());
                    }
                }
            } else {
                showToast(((BaseCallbackData) object).getMsg());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventMessageMainHandler(EventMessage eventMessage) {
        // 105: user token invalid
        if (eventMessage.getMsgType() == 105) {
            // Login data is cleared and all activities tracked by AppActivityManager are closed
            // before the login screen is opened.
            CommonUtils.clearLoginData(this);
            AppActivityManager.getInstance().killAllActivity();
            openActivity(LoginAndRegisterActivity.class);
        }
    }

    /**
     * Shows the update dialog for the given version. Cancel with mustUpdate equal to 1 closes this
     * screen and records no skip. Otherwise Cancel saves the version name as ignoreVersion, which
     * statusChange checks on the next version reply. OK hands the download URL to whatever app
     * handles ACTION_VIEW for it.
     */
    private void showUpgradeDialog(AppVersionBean.DataBean dataInfo) {
        AppUpdateDialog updateDialog = new AppUpdateDialog();
        updateDialog.show(dataInfo.getVersionName(), dataInfo.getVersionDesc(), getSupportFragmentManager(), new IBtnClickListenerRecall() {
            @Override
            public void cancelBtnClickListener() {
                if (dataInfo.getMustUpdate() == 1) {
                    finish();
                } else {
                    SharedPreferencesUtil.putString(MainActivity.this, "ignoreVersion", dataInfo.getVersionName());
                }
                updateDialog.dismiss();
            }

            @Override
            public void okBtnClickListener() {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(dataInfo.getDownloadUrl()));
                startActivity(intent);
                updateDialog.dismiss();
            }
        });
    }


    @Override
    public void showNetworkError(String errorMsg) {
        // A network failure hides the progress dialog and shows the message; nothing is retried.
        showCenterProgressDialog(false);
        showToast(errorMsg);
    }

    @Override
    public boolean isActive() {
        // The view counts as active until finish() has been called.
        return !isFinishing();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Runs only on RESULT_OK from the screen the profile button opened with code 205. It opens
        // the login screen and closes this one.
        if (requestCode == 205 && resultCode == RESULT_OK) {
            openActivity(LoginAndRegisterActivity.class);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
