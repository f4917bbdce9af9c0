/*
 * Shows one fund settlement's header and the pages of entries that belong to it. init reads the
 * settlement passed from the list screen, and initView fills the header from it and requests page
 * 1. statusChange appends each page, recomputes pageTotal and advances curPage. The scroll
 * listener fetches the next page when the list rests on its last row while curPage is at most
 * pageTotal. Every request carries the settlement's id, so nothing is requested when no settlement
 * was passed.
 */
package com.soldalix.jiacanla.view.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.soldalix.jiacanla.R;
import com.soldalix.jiacanla.base.BaseActivity;
import com.soldalix.jiacanla.databean.BaseCallbackData;
import com.soldalix.jiacanla.databean.FundSettlementBean;
import com.soldalix.jiacanla.databean.FundSettlementConfirmBean;
import com.soldalix.jiacanla.mvp.IViewCallback;
import com.soldalix.jiacanla.mvp.presenter.JiaCanLaPresenterImpl;
import com.soldalix.jiacanla.utils.CommonUtils;
import com.soldalix.jiacanla.utils.UiUtils;
import com.soldalix.jiacanla.utils.statusbar.QMUIStatusBarHelper;
import com.soldalix.jiacanla.view.adapter.FundSettlementConfirmRVAdapter;

import java.util.ArrayList;
import java.util.List;

public class FundSettlementConfirmActivity extends BaseActivity<IViewCallback, JiaCanLaPresenterImpl> implements IViewCallback {


    @BindView(R.id.iv_back_btn)
    ImageView backBtnIV;

    @BindView(R.id.actv_title_content)
    AppCompatTextView titleACTV;

    @BindView(R.id.tv_item_fund_settlement_time)
    TextView settlementTimeTV;
    @BindView(R.id.tv_item_fund_settlement_name)
    TextView companyNameTV;
    @BindView(R.id.tv_item_fund_settlement_balance)
    TextView settlementBalanceTV;
    @BindView(R.id.tv_item_fund_settlement_payStatus)
    TextView settlementStatusTV;

    @BindView(R.id.rv_foundSettlement_confirm_content)
    RecyclerView confirmContentRV;

    /**
     * Read by initView and sendGetListCmd; both skip their settlement-dependent work while it is
     * null.
     */
    private FundSettlementBean.DataBean.ListBean confirmBean;


    /**
     * Next page to request, starting at 1 and moving up only after a successful reply.
     */
    private int curPage = 1;
    private final int PAGE_SIZE = 10;
    /**
     * -1 until the first successful reply, so scrolling cannot trigger a request before then.
     */
    private int pageTotal = -1;

    /**
     * The same list object the adapter draws from, so changes here followed by
     * notifyDataSetChanged update the rows.
     */
    private List<FundSettlementConfirmBean.DataBean.ListBean> confirmData = new ArrayList<>();
    private FundSettlementConfirmRVAdapter mFundSettlementConfirmRVAdapter;


    @Override
    protected int setLayoutId() {
        return R.layout.activity_fund_settlement_confirm;
    }

    @Override
    protected JiaCanLaPresenterImpl setPresenter() {
        return new JiaCanLaPresenterImpl();
    }

    @Override
    protected void init() {
        // The settlement comes in under "sendFundSettlementInfo". If there are no extras,
        // confirmBean stays null and the header and list are left empty.
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            confirmBean = (FundSettlementBean.DataBean.ListBean) bundle.getSerializable("sendFundSettlementInfo");
        }
    }

    @Override
    protected void initView() {
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        backBtnIV.setOnClickListener(view -> {
            finish();
        });
        titleACTV.setText(UiUtils.getString(R.string.FunSettlement_Label_FundSettleConfirm));
        if (null != confirmBean) {
            // Built from the start time and end time joined by fixed words, with each part
            // separated by one space.
            String timeContent = "从" + " " + confirmBean.getStarttime() + " " + "到" + " " + confirmBean.getEndtime();
            settlementTimeTV.setText(timeContent);
            companyNameTV.setText(confirmBean.getComName());
            String settlementBalanceTVContent = "总计消费:" + " " + confirmBean.getMoney();
            settlementBalanceTV.setText(settlementBalanceTVContent);
            // Status 1 gets the yellow background and the UnPayment label, and 2 gets the gray
            // background and the Payment label; any other value keeps whatever the layout defines.
            if (confirmBean.getStatus() == 1) {
                settlementStatusTV.setBackgroundResource(R.drawable.bg_yellow_rounded_solid_5dp);
                settlementStatusTV.setText(UiUtils.getString(R.string.FundSettlement_Label_UnPayment));
            } else if (confirmBean.getStatus() == 2) {
                settlementStatusTV.setBackgroundResource(R.drawable.bg_gray_rounded_solid_5dp);
                settlementStatusTV.setText(UiUtils.getString(R.string.FundSettlement_Label_Payment));
            }
        }
        mFundSettlementConfirmRVAdapter = new FundSettlementConfirmRVAdapter(confirmData);
        confirmContentRV.setLayoutManager(new LinearLayoutManager(this));
        confirmContentRV.setAdapter(mFundSettlementConfirmRVAdapter);
        // mOnScrollListener is set by its field initializer at construction, so it is not null
        // here despite being declared below.
        confirmContentRV.addOnScrollListener(mOnScrollListener);
        sendGetListCmd();
    }
    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            switch (newState) {
                // Checked only when scrolling stops, once per stop.
                case RecyclerView.SCROLL_STATE_IDLE:
                    int lastPosition = -1;
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager instanceof LinearLayoutManager) {
                        lastPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                    }
                    // An empty list gives getItemCount() - 1 of -1, which the lastPosition != -1
                    // test already rules out.
                    if (lastPosition != -1 && lastPosition == recyclerView.getLayoutManager().getItemCount() - 1) {
                        // Example: 23 entries give pageTotal 3; after page 3 curPage is 4, so the
                        // toast replaces any further request.
                        if (curPage <= pageTotal) {
                            sendGetListCmd();
                        } else {
                            //没数据可加载的了
                            showToast("数据已经全部加载完毕");
                        }
                    }
                    break;
            }
        }

    };

    private void sendGetListCmd() {
        // Without a settlement there is nothing to ask for, so the list stays empty.
        if (null == confirmBean) return;
        showCenterProgressDialog(true);
        // The settlement id selects whose entries are paged; curPage and PAGE_SIZE choose the
        // slice.
        mPresenter.singleSettlementList(CommonUtils.CUR_TOKEN,confirmBean.getId(), curPage, PAGE_SIZE);
    }

    @Override
    public void statusChange(int statusCommand, String responseInterface, Object data) {
        showCenterProgressDialog(false);
        // Every reply hides the dialog, but only "singleSettlementList" replies change the list.
        if (CommonUtils.interfaceNameIsSame("singleSettlementList", responseInterface)) {
            // This happens before the status check, so a failed first page still empties the list.
            if (curPage == 1)
                confirmData.clear();

            // Only status 2000 adds rows; otherwise data is read as BaseCallbackData and its
            // message is shown.
            if (statusCommand == 2000) {
                FundSettlementConfirmBean confirmPageBean = (FundSettlementConfirmBean) data;
                confirmData.addAll(confirmPageBean.getData().getList());
                pageTotal = getPageTotal(confirmPageBean);
                mFundSettlementConfirmRVAdapter.notifyDataSetChanged();
                // Moved on only after the page's rows are in, so a failed page is requested again
                // on the next scroll to the end.
                curPage++;
            } else {
                showToast(((BaseCallbackData) data).getMsg());
            }
        }
    }

    private int getPageTotal(FundSettlementConfirmBean billMsgData) {
        // Rounds count / PAGE_SIZE up: 23 gives 2 + 1 = 3, 30 gives 3, 0 gives 0.
        return billMsgData.getData().getCount() % PAGE_SIZE != 0 ? billMsgData.getData().getCount() / PAGE_SIZE + 1 : billMsgData.getData().getCount() / PAGE_SIZE;
    }

    @Override
    public void showNetworkError(String errorMessage) {
        showCenterProgressDialog(false);
        showToast(errorMessage);
    }

    @Override
    public boolean isActive() {
        // False once finish() has been called.
        return !isFinishing();
    }
}
