/*
 * Edits the company profile. The form is prefilled from the cached login data in
 * CommonUtils.sLoginCallbackBean, each field is checked on save, and the values are sent with
 * editSystem. The reply arrives in statusChange. On success, that same shared bean is updated from
 * the form and the screen closes, so other code reading the bean sees the new values without a new
 * login. A progress dialog covers the request and is hidden by every reply or network error.
 */
package com.soldalix.jiacanla.view.activity;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.soldalix.jiacanla.R;
import com.soldalix.jiacanla.base.BaseActivity;
import com.soldalix.jiacanla.databean.BaseCallbackData;
import com.soldalix.jiacanla.mvp.IViewCallback;
import com.soldalix.jiacanla.mvp.presenter.JiaCanLaPresenterImpl;
import com.soldalix.jiacanla.utils.CommonUtils;
import com.soldalix.jiacanla.utils.UiUtils;
import com.soldalix.jiacanla.utils.statusbar.QMUIStatusBarHelper;

public class SystemSettingActivity extends BaseActivity<IViewCallback, JiaCanLaPresenterImpl> implements IViewCallback {

    @BindView(R.id.iv_back_btn)
    ImageView backBtnIV;

    @BindView(R.id.actv_title_content)
    AppCompatTextView titleACTV;

    @BindView(R.id.et_systemSetting_inputName)
    EditText companyNameET;

    @BindView(R.id.et_systemSetting_inputMobile1)
    EditText mobile1ET;

    @BindView(R.id.et_systemSetting_inputMobile2)
    EditText mobile2ET;

    @BindView(R.id.et_systemSetting_inputContact)
    EditText contactET;

    @BindView(R.id.et_systemSetting_inputCompanyStaffNumber)
    EditText staffNumberET;

    @BindView(R.id.et_systemSetting_inputAddress)
    EditText addressET;

    @BindView(R.id.tv_systemSetting_saveBtn)
    TextView saveBtnTV;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_system_setting;
    }

    @Override
    protected void initView() {
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);

        backBtnIV.setOnClickListener(v -> {
            hideInputSoftKey();
            finish();
        });

        titleACTV.setText(UiUtils.getString(R.string.Main_Label_XTSZ));

        // With no cached login data, every field starts blank, so the user must fill in all six
        // before saving.
        if(CommonUtils.sLoginCallbackBean != null){
            companyNameET.setText(CommonUtils.sLoginCallbackBean.getName());
            mobile1ET.setText(CommonUtils.sLoginCallbackBean.getContactOne());
            mobile2ET.setText(CommonUtils.sLoginCallbackBean.getContactTwo());
            contactET.setText(CommonUtils.sLoginCallbackBean.getContactPerson());
            // String.valueOf turns the stored staff count into text for the field.
            staffNumberET.setText(String.valueOf(CommonUtils.sLoginCallbackBean.getMemnum()));
            addressET.setText(CommonUtils.sLoginCallbackBean.getContactArea());
        }else{
            companyNameET.setText("");
            mobile1ET.setText("");
            mobile2ET.setText("");
            contactET.setText("");
            staffNumberET.setText("");
            addressET.setText("");
        }

        // Checks run in screen order and stop at the first empty field, showing that field's
        // message. Nothing is sent until all six fields have text, and both phone numbers are
        // required.
        saveBtnTV.setOnClickListener(v -> {
            String companyNameStr = companyNameET.getText().toString();
            if(CommonUtils.isEmptyString(companyNameStr)){
                showToast("请输入公司名称");
                return;
            }

            String mobile1Str = mobile1ET.getText().toString();
            if(CommonUtils.isEmptyString(mobile1Str)){
                showToast("请输入手机号码");
                return;
            }

            String mobile2Str = mobile2ET.getText().toString();
            if(CommonUtils.isEmptyString(mobile2Str)){
                showToast("请输入手机号码");
                return;
            }

            String contactStr = contactET.getText().toString();
            if(CommonUtils.isEmptyString(contactStr)){
                showToast("请输联系人名称");
                return;
            }

            String staffNumberStr = staffNumberET.getText().toString();
            if(CommonUtils.isEmptyString(staffNumberStr)){
                showToast("请输入公司人数");
                return;
            }

            String addressStr = addressET.getText().toString();
            if(CommonUtils.isEmptyString(addressStr)){
                showToast("请输入公司地址");
                return;
            }

            showCenterProgressDialog(true);
            // The argument order differs from the form order: the address is passed before the
            // staff count.
            mPresenter.editSystem(CommonUtils.CUR_TOKEN, companyNameStr, mobile1Str, mobile2Str, contactStr, addressStr, staffNumberStr);
        });
    }

    @Override
    protected JiaCanLaPresenterImpl setPresenter() {
        return new JiaCanLaPresenterImpl();
    }

    @Override
    public void statusChange(int status, String interfaceName, Object obj) {
        // Hidden for every reply, whichever interface it belongs to.
        showCenterProgressDialog(false);
        if(CommonUtils.interfaceNameIsSame("editSystem", interfaceName)){
            // 2000 is the only status treated as success. Any other status shows the message from
            // BaseCallbackData.
            if(status == 2000){
                // The cache is filled from the fields as they read when the reply arrives, not
                // from the values captured on send; without cached login data there is none to fill.
                if (CommonUtils.sLoginCallbackBean != null) {
                    CommonUtils.sLoginCallbackBean.setName(companyNameET.getText().toString());
                    CommonUtils.sLoginCallbackBean.setContactOne(mobile1ET.getText().toString());
                    CommonUtils.sLoginCallbackBean.setContactTwo(mobile2ET.getText().toString());
                    CommonUtils.sLoginCallbackBean.setContactPerson(contactET.getText().toString());
                    // The staff count is stored as a number parsed from the field text. For
                    // example, "12" becomes 12.
                    CommonUtils.sLoginCallbackBean.setMemnum(Integer.valueOf(staffNumberET.getText().toString()));
                    CommonUtils.sLoginCallbackBean.setContactArea(addressET.getText().toString());
                }
                showToast("修改成功");
                // The screen closes only on success. On failure the entered values stay in place
                // for another try.
                finish();
            }else{
                showToast(((BaseCallbackData)obj).getMsg());
            }
        }
    }

    @Override
    public void showNetworkError(String errorStr) {
        showCenterProgressDialog(false);
        showToast(errorStr);
    }

    @Override
    public boolean isActive() {
        return !isFinishing();
    }

    /**
     * Called from the back button so that the keyboard is closed before finish. Each of the six
     * input fields is passed in turn, whichever one had focus.
     */
    public void hideInputSoftKey(){
        CommonUtils.hideInputSoftKey(this, companyNameET);
        CommonUtils.hideInputSoftKey(this, mobile1ET);
        CommonUtils.hideInputSoftKey(this, mobile2ET);
        CommonUtils.hideInputSoftKey(this, contactET);
        CommonUtils.hideInputSoftKey(this, staffNumberET);
        CommonUtils.hideInputSoftKey(this, addressET);
    }
}
