/*
 * Shows the app's version and lets the user ask the server whether a newer release exists.
 * initView fills the header and version label and wires the check button, which shows a progress
 * dialog and calls the presenter's appVersionUpdate. The presenter answers through statusChange,
 * which hides the dialog and then opens AppUpdateDialog, relabels the button, or toasts the server
 * message. The dialog's confirm button hands the download URL to whatever app handles ACTION_VIEW.
 */
package com.soldalix.jiacanla.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.soldalix.jiacanla.R;
import com.soldalix.jiacanla.base.BaseActivity;
import com.soldalix.jiacanla.databean.AppVersionBean;
import com.soldalix.jiacanla.databean.BaseCallbackData;
import com.soldalix.jiacanla.mvp.IViewCallback;
import com.soldalix.jiacanla.mvp.presenter.JiaCanLaPresenterImpl;
import com.soldalix.jiacanla.utils.CommonUtils;
import com.soldalix.jiacanla.utils.UiUtils;
import com.soldalix.jiacanla.utils.statusbar.QMUIStatusBarHelper;
import com.soldalix.jiacanla.view.custom.AppUpdateDialog;
import com.soldalix.jiacanla.view.custom.IBtnClickListenerRecall;

/**
 * Des:  关于页
 */
public class AboutActivity extends BaseActivity<IViewCallback, JiaCanLaPresenterImpl> implements IViewCallback {


    /**
     * AboutActivity_ViewBinding assigns these fields directly from the same package, so they must
     * not be private.
     */
    @BindView(R.id.iv_back_btn)
    ImageView backBtnIV;
    @BindView(R.id.actv_title_content)
    TextView titleACTV;
    @BindView(R.id.tv_about_getNewVersionBtn)
    AppCompatTextView getNewVersionBtnTV;
    @BindView(R.id.actv_about_version)
    AppCompatTextView versionContentACTV;


    @Override
    protected int setLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initView() {
        //初始化状态栏
        QMUIStatusBarHelper.translucent(this);//透明状态栏
        QMUIStatusBarHelper.setStatusBarLightMode(this);//状态栏字色


        // The back arrow only closes the page; no result is set for the caller.
        backBtnIV.setOnClickListener(view -> finish());

        titleACTV.setText(UiUtils.getString(R.string.Self_Label_About));//本地化-关于

        // The same getVersionName string is parsed again in statusChange to compare versions, so
        // it must keep a dotted-number form.
        String versionText = "版本" + CommonUtils.getVersionName(this);
        versionContentACTV.setText(versionText);


        getNewVersionBtnTV.setOnClickListener(view -> {//检查更新
            showCenterProgressDialog(true);
            // "COM" is passed to the presenter unchanged; the reply comes back through
            // statusChange under the interface name "appVersionUpdate".
            mPresenter.appVersionUpdate("COM");
        });
    }

    @Override
    protected JiaCanLaPresenterImpl setPresenter() {
        return new JiaCanLaPresenterImpl();
    }

    @Override
    public void statusChange(int what, String interfaceName, Object obj) {
        // Hidden before the interface name is checked, so a callback for any interface closes the
        // spinner.
        showCenterProgressDialog(false);
        if (CommonUtils.interfaceNameIsSame("appVersionUpdate", interfaceName)) {
            // Only what == 2000 casts obj to AppVersionBean; any other code reads obj as
            // BaseCallbackData and toasts its message.
            if (what == 2000) {
                AppVersionBean appVersionBean = (AppVersionBean) obj;

                //本地APP的版本
                String curVersionName = CommonUtils.getVersionName(this);
                // The URL is read up front so that the test below can skip the dialog when it is
                // empty.
                String downloadUrl = appVersionBean.getData().getDownloadUrl();
                // Shows the dialog only when the server version is strictly newer and a download
                // URL exists. An equal or older version, or an empty URL, changes the button text
                // instead.
                if (CommonUtils.compareVersion(appVersionBean.getData().getVersionName(), curVersionName) > 0
                        && !CommonUtils.isEmptyString(downloadUrl)) {
                    //显示升级弹窗
                    showUpgradeDialog(appVersionBean.getData());
                } else {
                    //本地版本最新
                    getNewVersionBtnTV.setText("当前已是最新版");
                }
            } else {
                showToast(((BaseCallbackData) obj).getMsg());
            }
        }
    }

    /**
     * 显示升级弹窗
     *
     * @param dataBean 新版本信息
     */
    private void showUpgradeDialog(AppVersionBean.DataBean dataBean) {
        // A new dialog is made for each check; both callbacks capture this instance so they can
        // dismiss it.
        AppUpdateDialog updateDialog = new AppUpdateDialog();
        updateDialog.show(dataBean.getVersionName(), dataBean.getVersionDesc(), getSupportFragmentManager(), new IBtnClickListenerRecall() {
            @Override
            public void cancelBtnClickListener() {
                updateDialog.dismiss();
            }

            @Override
            public void okBtnClickListener() {
                // If no installed app can handle ACTION_VIEW for this URL, startActivity throws
                // ActivityNotFoundException before the dialog is dismissed.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(dataBean.getDownloadUrl()));
                startActivity(intent);

                updateDialog.dismiss();
            }
        });
    }

    @Override
    public void showNetworkError(String msg) {
        // On a network failure the spinner from the check button is hidden and msg is toasted; the
        // button text stays as it was.
        showCenterProgressDialog(false);
        showToast(msg);
    }

    @Override
    public boolean isActive() {
        // Returns false as soon as finish() has been called or the activity is otherwise
        // finishing.
        return !isFinishing();
    }
}
