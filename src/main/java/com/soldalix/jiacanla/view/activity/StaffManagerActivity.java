/*
 * Shows the company's staff list in a RecyclerView and lets the user add or delete members.
 * initView wires the views and asks the presenter for the list through sendGetStaffListCmd. Every
 * presenter reply comes back through statusChange, keyed by interface name: "memList" refills
 * staffData in place, and "delMem" removes the row whose index was stored in delPosition when the
 * user confirmed. The adapter holds the same staffData list object, so changes appear only after
 * notifyDataSetChanged. Coming back from the add screen with RESULT_OK reloads the list.
 */
package com.soldalix.jiacanla.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.soldalix.jiacanla.R;
import com.soldalix.jiacanla.base.BaseActivity;
import com.soldalix.jiacanla.databean.BaseCallbackData;
import com.soldalix.jiacanla.databean.StaffCompanyItemBean;
import com.soldalix.jiacanla.mvp.IViewCallback;
import com.soldalix.jiacanla.mvp.presenter.JiaCanLaPresenterImpl;
import com.soldalix.jiacanla.utils.CommonUtils;
import com.soldalix.jiacanla.utils.UiUtils;
import com.soldalix.jiacanla.utils.statusbar.QMUIStatusBarHelper;
import com.soldalix.jiacanla.view.adapter.StaffManagerItemRVAdapter;
import com.soldalix.jiacanla.view.custom.CenterDialog;
import com.soldalix.jiacanla.view.custom.IBtnClickListenerRecall;

import java.util.ArrayList;
import java.util.List;

public class StaffManagerActivity extends BaseActivity<IViewCallback, JiaCanLaPresenterImpl> implements IViewCallback {

    @BindView(R.id.iv_back_btn)
    ImageView backBtnIV;

    @BindView(R.id.actv_title_content)
    AppCompatTextView titleACTV;

    @BindView(R.id.rl_right_btn)
    RelativeLayout rightLayout;

    @BindView(R.id.rv_staffManager_content)
    RecyclerView staffContentRV;

    private StaffManagerItemRVAdapter mStaffManagerItemRVAdapter;
    /**
     * Shared with the adapter by reference. It is cleared and refilled but never replaced, so the
     * adapter always reads the current rows.
     */
    List<StaffCompanyItemBean.DataBean> staffData = new ArrayList<>();

    private CenterDialog mCenterDialog;
    /**
     * Index of the row waiting for a delete reply, or -1 when none is pending. It is set when the
     * user confirms and reset after a successful removal.
     */
    int delPosition = -1;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_staff_manager;
    }

    @Override
    protected void initView() {
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        backBtnIV.setOnClickListener(v ->{
            finish();
        });

        titleACTV.setText(UiUtils.getString(R.string.Main_Label_YGGL));

        addRightBtn();

        mStaffManagerItemRVAdapter = new StaffManagerItemRVAdapter(staffData);
        staffContentRV.setLayoutManager(new LinearLayoutManager(this));
        staffContentRV.setAdapter(mStaffManagerItemRVAdapter);

        // Any child click on a row builds a new confirmation dialog. Only its OK button sends
        // delMem, passing that row's memid.
        mStaffManagerItemRVAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            mCenterDialog = new CenterDialog(this, "确要删除该员工吗？");
            mCenterDialog.setBtnClickListener(new IBtnClickListenerRecall() {
                @Override
                public void okBtnClickListener() {
                    // Stored before the request is sent, so that statusChange knows which row to
                    // drop when the success reply arrives.
                    delPosition = position;
                    showCenterProgressDialog(true);
                    mPresenter.delMem(CommonUtils.CUR_TOKEN, staffData.get(position).getMemid());
                }

                @Override
                public void cancelBtnClickListener() {

                }
            });

            mCenterDialog.show();
        });

        // The first load runs after the adapter is attached, so the reply always has an adapter to
        // notify.
        sendGetStaffListCmd();
    }

    /**
     * The progress dialog shown here is hidden again by statusChange or showNetworkError.
     */
    private void sendGetStaffListCmd() {
        showCenterProgressDialog(true);
        mPresenter.memList(CommonUtils.CUR_TOKEN);
    }

    /**
     * Builds the "add" text button in code and puts it in the title bar's right-hand container,
     * which this method also makes visible.
     */
    private void addRightBtn() {
        TextView rightBtnTV = new TextView(this);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        rightBtnTV.setLayoutParams(lp);
        rightBtnTV.setGravity(Gravity.CENTER);
        rightBtnTV.setTextSize(18);
        rightBtnTV.setTextColor(UiUtils.getColor(R.color.black_text_color_404040));
        // Adds 20 dp of right padding, converted to pixels, so the text does not sit against the
        // screen edge.
        rightBtnTV.setPadding(0, 0, UiUtils.dip2px(20), 0);
        rightBtnTV.setText(UiUtils.getString(R.string.StaffManager_Label_Add));
        rightBtnTV.setOnClickListener(v -> {
            // 203 must match the request code checked in onActivityResult, or the list is not
            // reloaded after an add.
            openActivityForResult(StaffAddActivity.class, 203);
        });

        rightLayout.addView(rightBtnTV);
        rightLayout.setGravity(Gravity.CENTER_VERTICAL);
        rightLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected JiaCanLaPresenterImpl setPresenter() {
        return new JiaCanLaPresenterImpl();
    }

    @Override
    public void statusChange(int status, String interfaceName, Object obj) {
        // Hidden for every reply, whichever interface it belongs to.
        showCenterProgressDialog(false);
        if(CommonUtils.interfaceNameIsSame("memList", interfaceName)){
            // 2000 is the only status treated as success. Any other status casts obj to
            // BaseCallbackData and shows its message.
            if(status == 2000){
                // Cleared before the null check, so a reply with no data empties the screen
                // instead of leaving the old rows.
                staffData.clear();
                StaffCompanyItemBean bean = (StaffCompanyItemBean)obj;
                if(bean.getData() == null){
                    mStaffManagerItemRVAdapter.notifyDataSetChanged();
                    return;
                }

                staffData.addAll(bean.getData());
                mStaffManagerItemRVAdapter.notifyDataSetChanged();
            }else {
                showToast(((BaseCallbackData)obj).getMsg());
            }
        }else if(CommonUtils.interfaceNameIsSame("delMem", interfaceName)){
            if(status == 2000){
                // A success reply with no pending index changes nothing.
                if(delPosition == -1){
                    return;
                }
                // Removes by index. For example, with rows [A, B, C] and delPosition 1, B is
                // removed and C moves to index 1.
                staffData.remove(delPosition);
                mStaffManagerItemRVAdapter.notifyDataSetChanged();
                delPosition = -1;
            }else {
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only the add screen's request code together with RESULT_OK triggers a reload, so
        // cancelling the add leaves the list as it is. super still receives every result.
        if(requestCode == 203 && resultCode == Activity.RESULT_OK){
            sendGetStaffListCmd();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
