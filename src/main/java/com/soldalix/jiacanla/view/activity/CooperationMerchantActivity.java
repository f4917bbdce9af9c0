/*
 * Lists the cooperating merchants and lets the user hide, show or delete each one, or open the add
 * screen. initView sets up the list, which shares merchantData with the adapter, and requests
 * mercList straight away; statusChange refills that list when the request succeeds. Each row
 * action asks for confirmation in a CenterDialog and then sends editMerc. A successful editMerc
 * reloads the whole list rather than patching one row, and returning from
 * CooperationMerchantAddActivity with RESULT_OK reloads it as well.
 */
package com.soldalix.jiacanla.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.soldalix.jiacanla.R;
import com.soldalix.jiacanla.base.BaseActivity;
import com.soldalix.jiacanla.databean.BaseCallbackData;
import com.soldalix.jiacanla.databean.CooperationMerchantBean;
import com.soldalix.jiacanla.mvp.IViewCallback;
import com.soldalix.jiacanla.mvp.presenter.JiaCanLaPresenterImpl;
import com.soldalix.jiacanla.utils.CommonUtils;
import com.soldalix.jiacanla.utils.UiUtils;
import com.soldalix.jiacanla.utils.statusbar.QMUIStatusBarHelper;
import com.soldalix.jiacanla.view.adapter.CooperationManagerRVAdapter;
import com.soldalix.jiacanla.view.custom.CenterDialog;
import com.soldalix.jiacanla.view.custom.IBtnClickListenerRecall;

import java.util.ArrayList;
import java.util.List;

/**
 * Des:  合作商家管理
 */
public class CooperationMerchantActivity extends BaseActivity<IViewCallback, JiaCanLaPresenterImpl> implements IViewCallback {


    @BindView(R.id.iv_back_btn)
    ImageView backBtnIV;
    @BindView(R.id.rl_right_btn)
    RelativeLayout rightLayout;
    @BindView(R.id.actv_title_content)
    AppCompatTextView titleACTV;
    @BindView(R.id.rv_cooperationMerchant_content)
    RecyclerView merchantContentRV;


    /**
     * Holds only the most recently shown confirmation dialog; each tap replaces it.
     */
    private CenterDialog mCenterDialog;
    CooperationManagerRVAdapter mCooperationManagerRVAdapter;
    /**
     * This one list instance is handed to the adapter, so it is changed in place with clear and
     * addAll and never reassigned; a new list would leave the adapter showing the old one.
     */
    List<CooperationMerchantBean.DataBean> merchantData = new ArrayList<>();


    @Override
    protected int setLayoutId() {
        return R.layout.activity_cooperation_merchant;
    }

    @Override
    protected void initView() {
        //初始化状态栏
        QMUIStatusBarHelper.translucent(this);//透明状态栏
        QMUIStatusBarHelper.setStatusBarLightMode(this);//状态栏字色

        backBtnIV.setOnClickListener(view -> finish());
        titleACTV.setText(UiUtils.getString(R.string.Main_Label_HZSJ));//本地化-合作商家

        //添加右边按钮
        addRightBtn();

        mCooperationManagerRVAdapter = new CooperationManagerRVAdapter(merchantData);
        merchantContentRV.setLayoutManager(new LinearLayoutManager(this));//设置RecyclerView 样式（纵向）
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);//设置分割线
        itemDecoration.setDrawable(UiUtils.getDrawable(R.drawable.bg_gray_parting_line_10dp));
        merchantContentRV.addItemDecoration(itemDecoration);
        merchantContentRV.setAdapter(mCooperationManagerRVAdapter);//设置RecyclerView的Adapter
        // position is captured when the row is tapped and used later inside the dialog callbacks,
        // once the user has answered.
        mCooperationManagerRVAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.cb_cooperation_merchant_switchBtn://切换按钮

                    // An isopen value of 1 makes confirming send "2"; any other value, for example
                    // 2 or 0, makes confirming send "1".
                    if (merchantData.get(position).getIsopen() == 1) {
                        //可显示-->点击  隐藏
                        mCenterDialog = new CenterDialog(this, "确定隐藏该商家吗？");
                        mCenterDialog.setBtnClickListener(new IBtnClickListenerRecall() {
                            @Override
                            public void cancelBtnClickListener() {
                                // Cancel rebinds this row from the unchanged data, so it is drawn
                                // again as it was before the tap.
                                mCooperationManagerRVAdapter.notifyItemChanged(position);//刷新列表
                            }

                            @Override
                            public void okBtnClickListener() {//发送编辑合作商家
                                // The row is not changed locally; the success callback in
                                // statusChange reloads the list from the server.
                                mPresenter.editMerc(CommonUtils.CUR_TOKEN, merchantData.get(position).getUid(), "isopen", "2");
                            }
                        });
                        mCenterDialog.show();
                    } else {
                        //已隐藏--》显示
                        mCenterDialog = new CenterDialog(this, "确定显示该商家吗？");
                        mCenterDialog.setBtnClickListener(new IBtnClickListenerRecall() {
                            @Override
                            public void cancelBtnClickListener() {
                                mCooperationManagerRVAdapter.notifyItemChanged(position);//刷新列表
                            }

                            @Override
                            public void okBtnClickListener() {//发送编辑合作商家
                                mPresenter.editMerc(CommonUtils.CUR_TOKEN, merchantData.get(position).getUid(), "isopen", "1");
                            }
                        });
                        mCenterDialog.show();
                    }
                    break;

                case R.id.tv_cooperation_merchant_delBtn://删除按钮
                    mCenterDialog = new CenterDialog(this, "确定删除与该商家的关系吗？");
                    mCenterDialog.setBtnClickListener(new IBtnClickListenerRecall() {
                        // Cancelling a delete leaves the list untouched.
                        @Override
                        public void cancelBtnClickListener() {

                        }

                        @Override
                        public void okBtnClickListener() {//发送编辑合作商家
                            // Removal is sent as an edit of the field "isdel" with the value "0",
                            // through the same call as the visibility switch.
                            mPresenter.editMerc(CommonUtils.CUR_TOKEN, merchantData.get(position).getUid(), "isdel", "0");
                        }
                    });
                    mCenterDialog.show();
                    break;
            }
        });


        //获取商家列表
        sendGetMerchantListCmd();
    }


    /**
     * 发送获取商家列表指令
     */
    private void sendGetMerchantListCmd() {
        // The spinner is hidden either by the mercList branch of statusChange or by
        // showNetworkError.
        showCenterProgressDialog(true);
        mPresenter.mercList(CommonUtils.CUR_TOKEN);
    }

    /**
     * 添加右边按钮
     */
    private void addRightBtn() {
        // The button is built in code and added to the header's right-hand container, which is
        // made visible at the end of this method.
        TextView addBtnTV = new TextView(this);
        addBtnTV.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addBtnTV.setGravity(Gravity.CENTER);
        addBtnTV.setTextSize(18);
        addBtnTV.setTextColor(UiUtils.getColor(R.color.black_text_color_404040));
        // The right padding is 20 dp converted to pixels, which keeps the text away from the
        // screen edge.
        addBtnTV.setPadding(0, 0, UiUtils.dip2px(20), 0);
        addBtnTV.setText(UiUtils.getString(R.string.StaffManager_Label_Add));//本地化-添加
        addBtnTV.setOnClickListener(view -> {
            // Request code 204 is matched in onActivityResult to reload the list after a merchant
            // is added.
            openActivityForResult(CooperationMerchantAddActivity.class, 204);
        });
        rightLayout.addView(addBtnTV);
        rightLayout.setGravity(Gravity.CENTER_VERTICAL);
        rightLayout.setVisibility(View.VISIBLE);
    }


    @Override
    protected JiaCanLaPresenterImpl setPresenter() {
        return new JiaCanLaPresenterImpl();
    }

    @Override
    public void statusChange(int what, String interfaceName, Object obj) {
        // Only this branch hides the spinner; a successful editMerc calls sendGetMerchantListCmd,
        // which shows it again until this branch runs.
        if (CommonUtils.interfaceNameIsSame("mercList", interfaceName)) {//商户列表
            showCenterProgressDialog(false);
            if (what == 2000) {
                // The list is cleared before the null check, so a success with no data empties the
                // list instead of keeping stale rows.
                merchantData.clear();
                CooperationMerchantBean mCooperationMerchantBean = (CooperationMerchantBean) obj;
                if (mCooperationMerchantBean.getData() == null) {
                    mCooperationManagerRVAdapter.notifyDataSetChanged();
                    return;//列表无数据
                }

                merchantData.addAll(mCooperationMerchantBean.getData());
                mCooperationManagerRVAdapter.notifyDataSetChanged();
            } else {
                showToast(((BaseCallbackData) obj).getMsg());
            }
        } else if (CommonUtils.interfaceNameIsSame("editMerc", interfaceName)) {//编辑合作商家
            if (what == 2000) {
                //更新列表
                sendGetMerchantListCmd();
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

    @Override
    public boolean isActive() {
        return !isFinishing();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Any other outcome, such as leaving the add screen with RESULT_CANCELED, leaves the
        // current list as it is.
        if (requestCode == 204 && resultCode == Activity.RESULT_OK) {
            sendGetMerchantListCmd();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
