/*
 * A screen for adding a staff member by mobile number: a tapped query button checks the typed
 * number, asks the presenter to search for it, and shows the match in a list. Tapping a child view
 * of a list item asks the presenter to add that member. Both replies arrive in statusChange and
 * are told apart by request name. A progress dialog is shown before each request and hidden on any
 * reply or network error. The list addStaffData is shared between the adapter and these callbacks.
 */
package com.soldalix.jiacanla.view.fragment;

import android.app.Activity;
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
import com.soldalix.jiacanla.databean.StaffSearchItemBean;
import com.soldalix.jiacanla.mvp.IViewCallback;
import com.soldalix.jiacanla.mvp.presenter.JiaCanLaPresenterImpl;
import com.soldalix.jiacanla.utils.CommonUtils;
import com.soldalix.jiacanla.utils.UiUtils;
import com.soldalix.jiacanla.view.adapter.StaffAddRVAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 ****************************************************************************
 * @Description: 手机添加页面 StaffMobileAddFragment
 * 1.按手机号查询员工
 ******************************************************************************
 */
public class StaffMobileAddFragment extends BaseFragment<IViewCallback, JiaCanLaPresenterImpl> implements IViewCallback {
    @BindView(R.id.et_mobileAdd_inputMobile)
    EditText inputMobileET;
    @BindView(R.id.tv_mobileAdd_queryBtn)
    TextView queryBtnTV;
    @BindView(R.id.rv_mobileAdd_queryContent)
    RecyclerView queryContentRV;

    private StaffAddRVAdapter mStaffAddRVAdapter;
    /**
     * The adapter holds this same instance, so it is changed in place (clear, add) and then the
     * adapter is notified, rather than being reassigned.
     */
    private List<StaffSearchItemBean.DataBean> addStaffData=new ArrayList<>();//添加列表会一直用在这里

    public static StaffMobileAddFragment newInstance() {
        Bundle args = new Bundle();
        StaffMobileAddFragment fragment = new StaffMobileAddFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_mobile_add;
    }

    @Override
    public JiaCanLaPresenterImpl setPresenter() {
        return new JiaCanLaPresenterImpl();
    }

    @Override
    public void initView(View layoutView) {
        queryBtnTV.setOnClickListener((view)->{
            String mobileStr=checkMobileStr();
            // checkMobileStr returns null after showing its own toast, so an invalid number sends
            // no request.
            if(mobileStr==null) return;

            sendSearchStaffListCmd(mobileStr);
        });

        //初始化员工列表
        mStaffAddRVAdapter = new StaffAddRVAdapter(addStaffData);
        queryContentRV.setLayoutManager(new LinearLayoutManager(getContext()));
        queryContentRV.setAdapter(mStaffAddRVAdapter);

        //员工加号
        mStaffAddRVAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            showCenterProgressDialog(true);
            mPresenter.addMem(CommonUtils.CUR_TOKEN, addStaffData.get(position).getUid());
        });
    }

    private String checkMobileStr(){
        // Missing text becomes an empty string, so verifyMobile always gets a non-null value.
        String mobileStr=inputMobileET.getText() != null ? inputMobileET.getText().toString() : "";
        if(!CommonUtils.verifyMobile(mobileStr)){
            showToast(UiUtils.getString(R.string.RegisterView_Tip_ErrorMobile));
            mobileStr=null;
        }
        return mobileStr;
    }

    /**
     * 发送 查询员工列表协议
     * @param keyword 手机号
     */
    private void sendSearchStaffListCmd(String keyword){
        // The dialog stays up until statusChange or showNetworkError hides it.
        showCenterProgressDialog(true);
        mPresenter.searchMem(CommonUtils.CUR_TOKEN, keyword);
    }

    @Override
    public void statusChange(int retCode, String reqName, Object obj) {
        // Hidden first for every reply, whatever the request or result code.
        showCenterProgressDialog(false);
        if(CommonUtils.interfaceNameIsSame("searchMem", reqName)){
            // 2000 is the success code for both requests; any other code casts obj to
            // BaseCallbackData just to show its message.
            if(retCode==2000){
                // Cleared before the result is read, so an earlier match does not stay listed when
                // the new search finds nothing.
                addStaffData.clear();
                StaffSearchItemBean bean=(StaffSearchItemBean)obj;
                if(bean.getData()==null){
                    showToast("未查询到此员工");
                    mStaffAddRVAdapter.notifyDataSetChanged();
                }else{
                    addStaffData.add(bean.getData());
                    mStaffAddRVAdapter.notifyDataSetChanged();
                }
            }else{
                showToast(((BaseCallbackData)obj).getMsg());
            }
        }else if(CommonUtils.interfaceNameIsSame("addMem", reqName)){
            if(retCode==2000){
                // If the fragment is detached, a successful add shows no toast and sets no result.
                if(getActivity()!=null){
                    showToast(UiUtils.getString(R.string.Main_Msg_StaffAddSucTip));
                    // RESULT_OK tells the calling screen that a member was added before this one
                    // closes.
                    getActivity().setResult(Activity.RESULT_OK);
                    getActivity().finish();
                }
            }else{
                showToast(((BaseCallbackData)obj).getMsg());
            }
        }
    }

    @Override
    public void showNetworkError(String tips) {
        showCenterProgressDialog(false);
        showToast(tips);
    }

    @Override
    public boolean isActive() {
        // Replies count as deliverable only while the fragment is both attached and resumed.
        return isAdded() && isResumed();
    }

    public void hideInputSoftKey(){
        if(getActivity()!=null){
            // Uses the number field to hide the keyboard; does nothing while detached.
            CommonUtils.hideInputSoftKey(getActivity(), inputMobileET);
        }
    }

}
