/*
 * Recharge history list that loads records page by page from the presenter as the user scrolls.
 * initView builds the adapter over showData and requests page 1. statusChange appends each
 * successful page, recomputes pageTotal from the record count and advances curPage. The scroll
 * listener asks for the next page whenever scrolling stops on the last row, as long as curPage has
 * not passed pageTotal.
 */
package com.soldalix.jiacanla.view.activity;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.soldalix.jiacanla.R;
import com.soldalix.jiacanla.base.BaseActivity;
import com.soldalix.jiacanla.databean.BaseCallbackData;
import com.soldalix.jiacanla.databean.RechargeLogItemBean;
import com.soldalix.jiacanla.mvp.IViewCallback;
import com.soldalix.jiacanla.mvp.presenter.JiaCanLaPresenterImpl;
import com.soldalix.jiacanla.utils.CommonUtils;
import com.soldalix.jiacanla.utils.UiUtils;
import com.soldalix.jiacanla.utils.statusbar.QMUIStatusBarHelper;
import com.soldalix.jiacanla.view.adapter.RechargeLogRVAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 充值记录页面
 */
public class RechargeLogActivity extends BaseActivity<IViewCallback, JiaCanLaPresenterImpl> implements IViewCallback {
    @BindView(R.id.iv_back_btn)
    ImageView backBtnIV;
    @BindView(R.id.actv_title_content)
    AppCompatTextView titleACTV;
    @BindView(R.id.rv_commonList_content)
    RecyclerView contentRV;

    private RechargeLogRVAdapter mRechargeLogRVAdapter;
    /**
     * Next page to request, counted from 1. It advances only on a successful reply, so a failed
     * page is requested again on the next bottom scroll.
     */
    private int curPage = 1;
    private final int PAGE_SIZE = 10;
    /**
     * Stays -1 until the first successful reply. Before then curPage 1 exceeds it, so a bottom
     * scroll shows the all-loaded toast instead of requesting.
     */
    private int pageTotal = -1;

    /**
     * The adapter's backing list, changed in place and never replaced.
     */
    private List<RechargeLogItemBean.DataBean.ListBean> showData = new ArrayList<>();

    @Override
    protected int setLayoutId() {
        return R.layout.activity_common_list;
    }

    @Override
    protected void initView() {
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);

        backBtnIV.setOnClickListener(view -> finish());
        titleACTV.setText(UiUtils.getString(R.string.Main_Label_CZJL));

        mRechargeLogRVAdapter = new RechargeLogRVAdapter(showData);
        contentRV.setLayoutManager(new LinearLayoutManager(this));
        contentRV.setAdapter(mRechargeLogRVAdapter);

        // mOnScrollListener is a field initializer, so it already exists when initView runs, even
        // though it is declared further down.
        contentRV.addOnScrollListener(mOnScrollListener);

        sendGetRechargeLogCmd();
    }

    private void sendGetRechargeLogCmd() {
        // The dialog shown here is hidden by statusChange or showNetworkError.
        showCenterProgressDialog(true);
        mPresenter.chargeLog(CommonUtils.CUR_TOKEN, curPage, PAGE_SIZE);
    }


    @Override
    protected JiaCanLaPresenterImpl setPresenter() {
        return new JiaCanLaPresenterImpl();
    }

    @Override
    public void statusChange(int typeCode, String interfaceName, Object object) {
        showCenterProgressDialog(false);
        if (CommonUtils.interfaceNameIsSame("chargeLog", interfaceName)) {
            // The clear happens before typeCode is checked, so a failed first page also leaves the
            // list empty.
            if (curPage == 1) {
                showData.clear();
            }

            if (typeCode == 2000) {
                RechargeLogItemBean logItemBean = (RechargeLogItemBean) object;
                showData.addAll(logItemBean.getData().getList());
                pageTotal = getPageTotal(logItemBean);
                mRechargeLogRVAdapter.notifyDataSetChanged();
                curPage++;
            } else {
                showToast(((BaseCallbackData) object).getMsg());
            }
        }
    }

    /**
     * Rounds the record count up to whole pages. 25 records give 25 / 10 = 2 with remainder 5, so
     * 3 pages; 20 give exactly 2; 0 give 0.
     */
    private int getPageTotal(RechargeLogItemBean rechargeLogItemBean) {
        int pageTotal = rechargeLogItemBean.getData().getCount() / PAGE_SIZE;
        boolean isHasRemain = rechargeLogItemBean.getData().getCount() % PAGE_SIZE != 0;
        if (isHasRemain) {
            pageTotal += 1;
        }

        return pageTotal;
    }

    @Override
    public void showNetworkError(String errorMsg) {
        showCenterProgressDialog(false);
        showToast(errorMsg);
    }

    @Override
    public boolean isActive() {
        return !isFinishing();
    }

    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int state) {
            switch (state) {
                case RecyclerView.SCROLL_STATE_IDLE:
                    // Stays -1 unless the layout manager is a LinearLayoutManager.
                    // findLastVisibleItemPosition also returns -1 on an empty list, so an empty
                    // list triggers no load.
                    int lastVisibleItemPosition = -1;
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

                    if (layoutManager instanceof LinearLayoutManager) {
                        lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                    }

                    if (lastVisibleItemPosition != -1) {
                        int itemSize = layoutManager.getItemCount() - 1;
                        if (lastVisibleItemPosition == itemSize) {//滚动到底部
                            // For example, 25 records give pageTotal 3. Once pages 1 to 3 have
                            // loaded, curPage is 4, so the next bottom scroll only shows the
                            // toast.
                            if (curPage <= pageTotal) {
                                sendGetRechargeLogCmd();
                            } else {
                                showToast("数据已经全部加载完毕");
                            }

                        }
                    }
                    break;
            }
        }

    };
}
