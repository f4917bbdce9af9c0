/*
 * Recharges one member's wallet. The button validates a mobile number and an amount, then sends
 * memAddWallet with the current token. checkMobileStr and checkMoneyStr show a toast and return
 * null to stop the flow. The accepted amount text is kept in rechargeMoney. On a successful reply,
 * statusChange copies the returned list into the static CommonUtils.rechargeSucData and opens
 * RechargeResultActivity with that amount under "sendRechargeMoneyKey", then finishes this
 * activity.
 */
package com.soldalix.jiacanla.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.soldalix.jiacanla.R;
import com.soldalix.jiacanla.base.BaseFragment;
import com.soldalix.jiacanla.databean.BaseCallbackData;
import com.soldalix.jiacanla.databean.RechargeResultItemBean;
import com.soldalix.jiacanla.mvp.IViewCallback;
import com.soldalix.jiacanla.mvp.presenter.JiaCanLaPresenterImpl;
import com.soldalix.jiacanla.utils.CommonUtils;
import com.soldalix.jiacanla.utils.UiUtils;
import com.soldalix.jiacanla.view.activity.RechargeResultActivity;

public class SingleRechargeFragment extends BaseFragment<IViewCallback, JiaCanLaPresenterImpl> implements IViewCallback {

    @BindView(R.id.et_item_recharge_single_inputMobile)              EditText inputMobileET;
    @BindView(R.id.et_item_recharge_single_inputRechargeMoney)       EditText inputMoneyET;
    @BindView(R.id.tv_item_recharge_single_rechargeBtn)              TextView rechargeBtnTV;

    /**
     * Set just before the request and kept as typed, for example "50.5", so the result screen
     * receives the same text that was sent.
     */
    private String rechargeMoney = "";

    public SingleRechargeFragment()
    {
    }

    public static SingleRechargeFragment newInstance() {
        Bundle args = new Bundle();
        SingleRechargeFragment fragment = new SingleRechargeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView(View view) {
        rechargeBtnTV.setOnClickListener(clickView -> rechargeHandler());
    }

    /**
     * Here null, not "", signals a failed check. The mobile is checked before the amount, so only
     * one toast shows, and without an activity nothing is sent.
     */
    private void rechargeHandler()
    {
        String mobileStr = checkMobileStr();
        if (mobileStr==null)
            return;

        String moneyStr = checkMoneyStr();
        if (moneyStr==null)
            return;

        if (getActivity()==null)
            return;
        CommonUtils.hideInputSoftKey(getActivity(),inputMobileET);
        CommonUtils.hideInputSoftKey(getActivity(),inputMoneyET);
        rechargeMoney = moneyStr;
        mPresenter.memAddWallet(CommonUtils.CUR_TOKEN,mobileStr,moneyStr);
    }

    //验证手机号
    private String checkMobileStr()
    {
        String resultStr = "";
        // If getText is null, "" is passed to verifyMobile.
        if (inputMobileET.getText()!=null)
            resultStr = inputMobileET.getText().toString();

        if (!CommonUtils.verifyMobile(resultStr))
        {
            showToast(UiUtils.getString(R.string.RegisterView_Tip_ErrorMobile));
            resultStr = null;
        }
        return resultStr;
    }

    //验证充值金额存在且非0
    private String checkMoneyStr()
    {
        String resultStr = "";
        if (inputMoneyET.getText()!=null)
            resultStr = inputMoneyET.getText().toString();

        // Empty text, unparsable text and zero all share one toast. For example, "", "abc" and
        // "0.00" are each rejected with the same tip.
        if (CommonUtils.isEmptyString(resultStr))
        {
            showToast(UiUtils.getString(R.string.Recharge_Label_InputRechargeMoneyTip));
            return null;
        }

        double rechargeMoneyDouble;
        try {
            rechargeMoneyDouble = Double.valueOf(resultStr);
        } catch (NumberFormatException e) {
            showToast(UiUtils.getString(R.string.Recharge_Label_InputRechargeMoneyTip));
            return null;
        }
        // The exact comparison with 0 rejects "0", "0.0" and "00" alike.
        if (rechargeMoneyDouble==0)
        {
            showToast(UiUtils.getString(R.string.Recharge_Label_InputRechargeMoneyTip));
            return null;
        }

        // Without a dot the limit is 5 characters: "99999" passes and "100000" is over. With a dot
        // the limit is 8, dot included, and the value must stay within 99999.99: "99999.99"
        // passes, "123456." is over.
        boolean isOverLimit = (resultStr.contains(".")?resultStr.length()>8||rechargeMoneyDouble>99999.99:resultStr.length()>5);
        if (isOverLimit)
        {
            showToast("充值金额超限");
            return null;
        }
        return resultStr;
    }

    @Override
    public JiaCanLaPresenterImpl setPresenter() {
        return new JiaCanLaPresenterImpl();
    }

    @Override
    public void statusChange(int type, String interfaceName, Object content) {
        showCenterProgressDialog(false);
        //充值返回数据
        if (CommonUtils.interfaceNameIsSame("memAddWallet",interfaceName))
        {
            // Only type 2000 is handled as success. On that path content is read as a
            // RechargeResultItemBean, and on any other type as a BaseCallbackData for its message.
            if (type==2000)
            {
                RechargeResultItemBean rsListData = (RechargeResultItemBean)content;
                // Emptied first, so an empty list leaves none of an earlier recharge's rows.
                CommonUtils.rechargeSucData.clear();
                if (rsListData.getData().getList().size()>0)
                {
                    CommonUtils.rechargeSucData.addAll(rsListData.getData().getList());
                }
                Bundle openBundle = new Bundle();
                openBundle.putString("sendRechargeMoneyKey",rechargeMoney);
                // The result screen opens and then the host activity finishes, so going back does
                // not return to this form.
                openActivity(RechargeResultActivity.class,openBundle);
                finishActivity();
            }
            else {
                showToast(((BaseCallbackData) content).getMsg());
            }
        }
    }

    @Override
    public void showNetworkError(String message) {
        showCenterProgressDialog(false);
        showToast(message);
    }

    @Override
    public boolean isActive() {
        return isAdded() && isResumed();
    }

    /**
     * Public so the host can dismiss the keyboard for both inputs. It does nothing without an
     * activity.
     */
    public void hideSoftWindows() {
        if (getActivity() != null) {
            CommonUtils.hideInputSoftKey(getActivity(),inputMobileET);
            CommonUtils.hideInputSoftKey(getActivity(),inputMoneyET);
        }
    }

    /**
     * Finishes the host activity, not just this fragment.
     */
    private void finishActivity()
    {
        if (getActivity()!=null)
            getActivity().finish();
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_recharge_single;
    }
}
