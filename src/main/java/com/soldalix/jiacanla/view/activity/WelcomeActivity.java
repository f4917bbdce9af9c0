/*
 * Start-up screen: it goes full screen, makes sure four permissions are granted, and then picks
 * the next screen. On API 23 and above it requests only the permissions still denied. Once none
 * are missing, tryLogin either sends a token login when a saved login exists, or opens the login
 * screen after one second. A successful token login saves the returned data and opens the main
 * screen after one second, while a failed login or a network error opens the login screen at once.
 * If a requested permission is refused, the screen stays with a toast and goes no further.
 */
package com.soldalix.jiacanla.view.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.soldalix.jiacanla.R;
import com.soldalix.jiacanla.base.BaseActivity;
import com.soldalix.jiacanla.databean.LoginCallbackData;
import com.soldalix.jiacanla.mvp.IViewCallback;
import com.soldalix.jiacanla.mvp.presenter.JiaCanLaPresenterImpl;
import com.soldalix.jiacanla.utils.CommonUtils;
import com.soldalix.jiacanla.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class WelcomeActivity extends BaseActivity<IViewCallback, JiaCanLaPresenterImpl> implements IViewCallback {

    /**
     * Passed to requestPermissions and matched again in onRequestPermissionsResult.
     */
    private final int REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS = 124;
    private List<String> needRequestPermissions = new ArrayList<>();
    /**
     * The subset of needRequestPermissions still denied at check time. onRequestPermissionsResult
     * compares the results against it.
     */
    private ArrayList<String> needRPData;

    @Override
    protected void init() {
        // requestWindowFeature has to run before the content view is set, as Android requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    protected JiaCanLaPresenterImpl setPresenter() {
        return new JiaCanLaPresenterImpl();
    }

    @Override
    protected void initView() {
        addPermissions();
        checkPermissions();
    }

    @TargetApi(16)
    private void addPermissions(){
        LogUtil.i("addPermissions()");
        needRequestPermissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        needRequestPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        needRequestPermissions.add(Manifest.permission.CAMERA);
        needRequestPermissions.add(Manifest.permission.VIBRATE);
    }

    private void checkPermissions(){
        LogUtil.i("checkPermission()");
        // Below API 23, permissions are granted at install time, so the runtime check is skipped.
        if (Build.VERSION.SDK_INT >= 23) {
            needRPData = checkAllPermissions();
            // A null or empty list means nothing is missing, so the app moves straight on to
            // login.
            if (needRPData == null || needRPData.size() == 0) {
                permissionGetSucHandler();
            } else {
                LogUtil.i("onCreate() 请求权限的数量为: " + needRPData.size());
                requestPermissions(needRPData.toArray(new String[0]), REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS);
            }
        } else {
            permissionGetSucHandler();
        }
    }

    /**
     * Keeps the order of needRequestPermissions. For example, if only CAMERA is denied, the result
     * is [CAMERA].
     */
    public ArrayList<String> checkAllPermissions(){
        LogUtil.i("checkAllPermissions()");
        ArrayList<String> checkedPermissions = new ArrayList<>();
        for (String permission : needRequestPermissions) {
            if (checkMyPermission(permission)) {
                checkedPermissions.add(permission);
            }
        }
        return checkedPermissions;
    }

    // Returns true when the permission has not been granted yet.
    @TargetApi(23)
    private boolean checkMyPermission(String permission) {
        LogUtil.i("checkPermission() permission = " + permission);
        return this.checkSelfPermission(permission) == PackageManager.PERMISSION_DENIED;
    }

    @TargetApi(16)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        LogUtil.i("onRequestPermissionsResult() requestCode = " + requestCode);
        switch (requestCode) {
            case REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS:
                boolean allGranted = true;

                // Stops at the first result that is a denied permission also found in needRPData;
                // results for other permissions are not checked. For example, permissions [CAMERA,
                // READ_EXTERNAL_STORAGE] with results [GRANTED, DENIED] set allGranted to false at
                // i = 1.
                for (int i = 0 ; i < permissions.length; i++) {
                    String permission = permissions[i];
                    if(!allGranted)
                    {
                        break;
                    }
                    else
                    {
                        for (String p : needRPData) {
                            if (permission.equals(p) && grantResults[i] == PackageManager.PERMISSION_DENIED) {
                                allGranted = false;
                                break;
                            }
                        }
                    }
                }

                if (allGranted){
                    permissionGetSucHandler();
                } else {
                    showToast("权限请求失败请进入设置界面授权");
                }
        }
    }

    private void jump2LoginActivity() {
        LogUtil.i("jump2LoginActivity()");
        // Waits 1000 ms on a Handler bound to the calling thread's looper, then opens the login
        // screen and finishes this one.
        new Handler().postDelayed(() -> {
            openActivity(LoginAndRegisterActivity.class);
            finish();
        }, 1000);
    }

    private void jump2MainActivity() {
        LogUtil.i("jump2MainActivity()");
        new Handler().postDelayed(() -> {
            openActivity(MainActivity.class);
            finish();
        }, 1000);
    }

    private void permissionGetSucHandler(){
        tryLogin();
    }

    private void tryLogin(){
        // With a saved login, a token login is tried. The reply arrives in statusChange and
        // decides between the main screen and the login screen.
        if(CommonUtils.isHaveLogin(this)){
            mPresenter.companyTokenLogin(CommonUtils.CUR_TOKEN);
        }else{
            jump2LoginActivity();
        }
    }

    @Override
    public void statusChange(int status, String interfaceName, Object obj) {
        showCenterProgressDialog(false);
        if(CommonUtils.interfaceNameIsSame("companyTokenLogin", interfaceName)){
            // On success, the login data is saved through CommonUtils before the delayed jump to
            // the main screen.
            if(status == 2000){
                LoginCallbackData bean = (LoginCallbackData)obj;
                CommonUtils.saveLoginData(this, bean.getData());
                jump2MainActivity();
            }else{
                showLoginView();
            }

            return;
        }
    }

    /**
     * Unlike jump2LoginActivity, this opens the login screen at once, with no delay.
     */
    private void showLoginView(){
        openActivity(LoginAndRegisterActivity.class);
        finish();
    }

    @Override
    public void showNetworkError(String errorStr) {
        showCenterProgressDialog(false);
        showToast(errorStr);
        // A network error during the token login also sends the user to the login screen.
        showLoginView();
    }

    @Override
    public boolean isActive() {
        return !isFinishing();
    }
}
