/*
 * Lets the user pick staff members and recharge each of them with the same amount. initView binds
 * the list adapter to rechargeData and requests the list through memList. Tapping a row's child
 * view toggles its selection; the recharge button joins the selected mobiles, validates the amount
 * and sends memAddWallet. statusChange receives both responses and first hides the progress
 * dialog. On success the result rows go into the shared CommonUtils.rechargeSucData,
 * RechargeResultActivity opens with the amount under sendRechargeMoneyKey, and the host activity
 * finishes.
 */
package com.soldalix.jiacanla.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.soldalix.jiacanla.R;
import com.soldalix.jiacanla.base.BaseFragment;
import com.soldalix.jiacanla.databean.BaseCallbackData;
import com.soldalix.jiacanla.databean.RechargeResultItemBean;
import com.soldalix.jiacanla.databean.StaffCompanyItemBean;
import com.soldalix.jiacanla.mvp.IViewCallback;
import com.soldalix.jiacanla.mvp.presenter.JiaCanLaPresenterImpl;
import com.soldalix.jiacanla.utils.CommonUtils;
import com.soldalix.jiacanla.utils.UiUtils;
import com.soldalix.jiacanla.view.activity.RechargeResultActivity;
import com.soldalix.jiacanla.view.adapter.RechargeItemRVAdapter;

import java.util.ArrayList;
import java.util.List;

public class BatchRechargeFragment extends BaseFragment<IViewCallback, JiaCanLaPresenterImpl> implements IViewCallback {

    @BindView(R.id.rv_item_recharge_batch_content)
    RecyclerView batchRechargeContentRV;

    @BindView(R.id.et_item_recharge_batch_inputMobile)
    EditText inputMoneyET;

    @BindView(R.id.tv_item_recharge_batch_rechargeBtn)
    TextView rechargeBtnTV;

    private RechargeItemRVAdapter mRechargeItemRVAdapter;
    /**
     * Backing list shared with the adapter; it is cleared and refilled in place so the adapter
     * keeps the same reference.
     */
    private List<StaffCompanyItemBean.DataBean> rechargeData = new ArrayList<>();

    /**
     * The validated amount, saved when the request is sent and read back on success to pass to the
     * result screen.
     */
    private String rechargeMoney = "";

    public static BatchRechargeFragment newInstance() {
        Bundle args = new Bundle();
        BatchRechargeFragment fragment = new BatchRechargeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_recharge_batch;
    }

    @Override
    public void initView(View view) {
        mRechargeItemRVAdapter = new RechargeItemRVAdapter(rechargeData);

        batchRechargeContentRV.setLayoutManager(new LinearLayoutManager(getActivity()));
        batchRechargeContentRV.setAdapter(mRechargeItemRVAdapter);

        // Flips the tapped row's selected flag and rebinds only that row, passing payload 1 to the
        // adapter.
        mRechargeItemRVAdapter.setOnItemChildClickListener((adapter, clickView, position) -> {
            rechargeData.get(position).setSelected(!rechargeData.get(position).isSelected());
            mRechargeItemRVAdapter.notifyItemChanged(position, 1);
        });

        rechargeBtnTV.setOnClickListener(v -> rechargeHandler());

        // The progress dialog stays up until statusChange or showNetworkError hides it.
        showCenterProgressDialog(true);
        mPresenter.memList(CommonUtils.CUR_TOKEN);
    }

    private void rechargeHandler() {
        // Builds a pipe-separated list of the selected rows' mobiles. For example, selected rows
        // with mobiles m1 and m3 give "m1|m3"; the separator goes before every entry except the
        // first.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < rechargeData.size(); i++) {
            StaffCompanyItemBean.DataBean dataBean = rechargeData.get(i);
            if (dataBean.isSelected()) {
                if (CommonUtils.isEmptyString(sb.toString())) {
                    sb.append(dataBean.getMobile());
                } else {
                    sb.append("|");
                    sb.append(dataBean.getMobile());
                }
            }
        }

        // If no row is selected, show the tip and send nothing.
        if (CommonUtils.isEmptyString(sb.toString())) {
            showToast(UiUtils.getString(R.string.Recharge_Msg_SelectMobileTip));
            return;
        }

        String moneyStr = checkMoneyStr();
        if (moneyStr == null) return;
        if (getActivity() == null) return;
        CommonUtils.hideInputSoftKey(getActivity(), inputMoneyET);
        // Stored here so that statusChange can put it in the bundle for RechargeResultActivity.
        rechargeMoney = moneyStr;

        showCenterProgressDialog(true);
        mPresenter.memAddWallet(CommonUtils.CUR_TOKEN, sb.toString(), moneyStr);
    }


    /**
     * 验证金额是否无误
     *
     * @return 如果输入金额无误，返回金额字符串。反之则提示错误并返回null
     */
    private String checkMoneyStr() {
        String moneyStr = "";
        if (inputMoneyET.getText() != null) {
            moneyStr = inputMoneyET.getText().toString();
        }
        // Empty input, text that does not parse such as ".", and any value equal to zero, such as
        // "0" or "0.00", get the input tip.
        try {
            if (CommonUtils.isEmptyString(moneyStr) || Double.valueOf(moneyStr) == 0) {
                showToast(UiUtils.getString(R.string.Recharge_Label_InputRechargeMoneyTip));
                return null;
            }
        } catch (NumberFormatException e) {
            showToast(UiUtils.getString(R.string.Recharge_Label_InputRechargeMoneyTip));
            return null;
        }

        // Without a point, at most 5 digits (up to 99999). With one, at most 8 characters
        // including the point, e.g. "99999.99", and a value within 99999.99.
        if (moneyStr.contains(".")) {
            // This second parse cannot throw because the first one succeeded. "12345.678" fails on
            // length (9), and "100000.0" has length 8 but fails on value.
            if (moneyStr.length() > 8 || Double.valueOf(moneyStr) > 99999.99) {
                showToast("充值金额超限");
                return null;
            }
        } else {
            if (moneyStr.length() > 5) {
                showToast("充值金额超限");
                return null;
            }
        }

        return moneyStr;
    }


    @Override
    public JiaCanLaPresenterImpl setPresenter() {
        return new JiaCanLaPresenterImpl();
    }


    @Override
    public void statusChange(int protocolsHeader, String interfaceName, Object obj) {
        showCenterProgressDialog(false);

        if (CommonUtils.interfaceNameIsSame("memList", interfaceName)) {
            if (protocolsHeader == 2000) {
                rechargeData.clear();
                StaffCompanyItemBean bean = (StaffCompanyItemBean) obj;
                // The list was already cleared, so a null payload refreshes the view to an empty
                // list.
                if (bean.getData() == null) {
                    mRechargeItemRVAdapter.notifyDataSetChanged();
                    return;
                }
                rechargeData.addAll(bean.getData());
                mRechargeItemRVAdapter.notifyDataSetChanged();
            } else {
                showToast(((BaseCallbackData) obj).getMsg());
            }
        } else if(CommonUtils.interfaceNameIsSame("memAddWallet", interfaceName)) {
            if (protocolsHeader == 2000) {
                if (getActivity() == null) return;
                RechargeResultItemBean bean = (RechargeResultItemBean) obj;
                // The shared rechargeSucData is emptied first, so an empty result list leaves none
                // of an earlier recharge's rows.
                CommonUtils.rechargeSucData.clear();
                if(bean.getData().getList().size()>0){
                    CommonUtils.rechargeSucData.addAll(bean.getData().getList());
                }
                Bundle bundle = new Bundle();
                bundle.putString("sendRechargeMoneyKey", rechargeMoney);
                // Finishing the host after opening the result screen removes this form from the
                // back stack.
                openActivity(RechargeResultActivity.class, bundle);
                finishActivity();
            } else {
                showToast(((BaseCallbackData) obj).getMsg());
            }
        }
    }

    @Override
    public void showNetworkError(String msg) {
        showCenterProgressDialog(false);
        showToast(msg);
    }

    /**
     * True only while the fragment is attached and resumed.
     */
    @Override
    public boolean isActive() {
        return isAdded() && isResumed();
    }


    public void hideSoftWindows() {
        if (getActivity() != null) {
            CommonUtils.hideInputSoftKey(getActivity(), inputMoneyET);
        }
    }

    /**
     * Guards against the fragment being detached by the time a response arrives.
     */
    private void finishActivity() {
        if (getActivity() == null) return;
        getActivity().finish();
    }
}
