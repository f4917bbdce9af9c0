/*
 * Lets the user pick a merchant to add, from a paged list of open merchants or from a paged search
 * by mobile number, both shown in one RecyclerView. Requests go through the presenter.
 * statusChange fills one of two lists, advances that list's page counter and refreshes the
 * adapter. isSearchModel, set by the query button and cleared when the input is emptied, decides
 * which list item clicks index into and which list a scroll to the end extends. A successful add
 * sets RESULT_OK on the host and finishes it.
 */
package com.soldalix.jiacanla.view.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.soldalix.jiacanla.R;
import com.soldalix.jiacanla.base.BaseFragment;
import com.soldalix.jiacanla.databean.BaseCallbackData;
import com.soldalix.jiacanla.databean.MerchantSearchItemBean;
import com.soldalix.jiacanla.mvp.IViewCallback;
import com.soldalix.jiacanla.mvp.presenter.JiaCanLaPresenterImpl;
import com.soldalix.jiacanla.utils.CommonUtils;
import com.soldalix.jiacanla.utils.UiUtils;
import com.soldalix.jiacanla.view.adapter.MerchantAddRVAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 视图-商家添加页面-通过手机号搜索商家搜索
 */

public class MerchantMobileAddFragment extends BaseFragment<IViewCallback, JiaCanLaPresenterImpl> implements IViewCallback {

    @BindView(R.id.et_mobileAdd_inputMobile)
    EditText inputMobileET;

    @BindView(R.id.tv_mobileAdd_queryBtn)
    TextView queryBtnTV;

    @BindView(R.id.rv_mobileAdd_queryContent)
    RecyclerView queryContentRV;
    /**
     * Created in initView over openMerchantData; setNewData later points it at addMerchantData and
     * back.
     */
    private MerchantAddRVAdapter mMerchantAddRVAdapter;

    /**
     * Open merchants in load order. The list is kept across searches, so emptying the input brings
     * it back as far as it was loaded.
     */
    private List<MerchantSearchItemBean.DataBean.ListBean> openMerchantData = new ArrayList<>();

    /**
     * Results for searchMobile. Emptied when page 1 of a search replies or when the input is
     * emptied.
     */
    private List<MerchantSearchItemBean.DataBean.ListBean> addMerchantData = new ArrayList<>();

    /**
     * 搜索当前页数
     */
    private int curMerchantPage = 1;

    /**
     * 搜索页数大小
     */
    private final int MERCHANT_PAGE_SIZE = 10;

    /**
     * 搜索分页总页数
     */
    private int merchantPageTotal = 1;

    /**
     * 当前开放商户搜索页数
     */
    private int curOpenMerchantPage = 1;

    /**
     * 开放商户搜索页数大小
     */
    private final int OPEN_MERCHANT_PAGE_SIZE = 10;

    /**
     * 开放商户搜索分页总页数
     */
    private int openMerchantPageTotal = 1;

    /**
     * The number last submitted. Later pages reuse it even if the input has since been edited, as
     * long as the input was not emptied.
     */
    private String searchMobile = "";

    /**
     * 搜索模式中
     */
    private boolean isSearchModel = false;

    public static MerchantMobileAddFragment newInstance() {
        Bundle args = new Bundle();
        MerchantMobileAddFragment fragment = new MerchantMobileAddFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_mobile_add;
    }

    @Override
    public void initView(View view) {
        // A blank input is ignored. A new search restarts at page 1; earlier results are cleared
        // only when page 1 replies.
        queryBtnTV.setOnClickListener(clickView -> {
            String searchStr = inputMobileET.getText() != null ? inputMobileET.getText().toString() : "";
            if (CommonUtils.isEmptyString(searchStr)) {
                return;
            }

            searchMobile = searchStr;
            isSearchModel = true;

            curMerchantPage = 1;
            sendSearchCompanyListCmd();
        });


        inputMobileET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Only an emptied field leaves search mode; any other edit keeps the last results
                // and searchMobile. The open list's page counter is left as it is, so scrolling
                // continues from where it stopped.
                String changingStr = charSequence.toString();
                if ("".equals(changingStr)) {
                    searchMobile = "";
                    isSearchModel = false;

                    curMerchantPage = 1;

                    addMerchantData.clear();
                    mMerchantAddRVAdapter.setNewData(openMerchantData);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        mMerchantAddRVAdapter = new MerchantAddRVAdapter(openMerchantData);
        queryContentRV.setLayoutManager(new LinearLayoutManager(getContext()));
        queryContentRV.setAdapter(mMerchantAddRVAdapter);

        // All paging after the first request is driven by this listener.
        queryContentRV.addOnScrollListener(mOnScrollListener);

        // position indexes whichever list isSearchModel says is on screen; the reply comes back
        // under addMerc.
        mMerchantAddRVAdapter.setOnItemChildClickListener((adapter, clickView, position) -> {
            showCenterProgressDialog(true);

            if (isSearchModel) {
                mPresenter.addMerc(CommonUtils.CUR_TOKEN, addMerchantData.get(position).getUid());
            } else {
                mPresenter.addMerc(CommonUtils.CUR_TOKEN, openMerchantData.get(position).getUid());
            }
        });

        // Requests the open-merchant page that curOpenMerchantPage holds, which is 1 on a fresh
        // fragment.
        sendGetOpenMerchantListCmd();
    }

    /**
     * 发送获取开放商家信息
     */
    private void sendGetOpenMerchantListCmd() {
        // statusChange hides this dialog on every reply, and showNetworkError hides it on a failed
        // call.
        showCenterProgressDialog(true);
        mPresenter.openMercList(CommonUtils.CUR_TOKEN, curOpenMerchantPage, OPEN_MERCHANT_PAGE_SIZE);
    }

    /**
     * 发送搜索商家列表
     */
    private void sendSearchCompanyListCmd() {
        showCenterProgressDialog(true);
        mPresenter.searchMerc(CommonUtils.CUR_TOKEN, searchMobile, curMerchantPage, MERCHANT_PAGE_SIZE);
    }

    @Override
    public JiaCanLaPresenterImpl setPresenter() {
        return new JiaCanLaPresenterImpl();
    }

    @Override
    public void statusChange(int code, String name, Object info) {
        showCenterProgressDialog(false);

        if (CommonUtils.interfaceNameIsSame("openMercList", name)) {
            /**
             * 获取开放商家接口
             */
            if (code == 2000) {
                // Page 1 replaces the list; later pages append. With no data object the list is
                // only refreshed, and neither the total nor the counter moves, so the next scroll
                // to the end asks for the same page again while the counter is within the total.
                if (curOpenMerchantPage == 1) {
                    openMerchantData.clear();
                }

                MerchantSearchItemBean merchantBean = (MerchantSearchItemBean) info;

                if (merchantBean.getData() == null) {
                    mMerchantAddRVAdapter.notifyDataSetChanged();
                }else{
                    //将列表添加到展示列表
                    openMerchantData.addAll(merchantBean.getData().getList());
                    openMerchantPageTotal = getPageTotal(merchantBean);
                    mMerchantAddRVAdapter.notifyDataSetChanged();
                    curOpenMerchantPage++;
                }
            } else {
                showToast(((BaseCallbackData) info).getMsg());
            }

        } else if (CommonUtils.interfaceNameIsSame("searchMerc", name)) {
            /**
             * 搜索商家信息接口
             */
            if (code == 2000) {
                if (curMerchantPage == 1) {
                    addMerchantData.clear();
                }

                MerchantSearchItemBean merchantBean = (MerchantSearchItemBean) info;

                // An empty page returns early with the total and counter unchanged. The next
                // scroll to the bottom therefore asks for the same page while it is within the
                // total. The adapter shows the search list, as isSearchModel says, even when it is
                // empty.
                if (merchantBean.getData() == null || merchantBean.getData().getList() == null || merchantBean.getData().getList().size() == 0) {
                    showToast("未查询到该商家");
                    mMerchantAddRVAdapter.setNewData(addMerchantData);
                    return;
                }

                //将列表添加到展示列表
                addMerchantData.addAll(merchantBean.getData().getList());
                merchantPageTotal = getPageTotal(merchantBean);

                // Page 1 rebinds the adapter to the search list, which is what swaps the screen
                // from open merchants to results; later pages only refresh it.
                if (curMerchantPage == 1) {
                    mMerchantAddRVAdapter.setNewData(addMerchantData);
                } else {
                    mMerchantAddRVAdapter.notifyDataSetChanged();
                }
                curMerchantPage++;

            } else {
                showToast(((BaseCallbackData) info).getMsg());
            }

        } else if (CommonUtils.interfaceNameIsSame("addMerc", name)) {
            /**
             * 添加商家接口
             */
            if (code == 2000) {
                // If the fragment is detached when the reply arrives, nothing happens, not even
                // the toast.
                if(getActivity() != null){
                    showToast(UiUtils.getString(R.string.Main_Msg_MerchantAddSucTip));
                    getActivity().setResult(Activity.RESULT_OK);
                    getActivity().finish();
                }
            } else {
                showToast(((BaseCallbackData) info).getMsg());
            }
        }
    }

    /**
     * Rounds count / 10 up. A count of 25 gives 2 + 1 = 3 pages, 20 gives 2, and 0 gives 0. Both
     * page sizes are 10, so one total serves search and open pages alike.
     */
    private int getPageTotal(MerchantSearchItemBean merchantBean) {
        int totalPage = merchantBean.getData().getCount() / MERCHANT_PAGE_SIZE;
        boolean isAdd = merchantBean.getData().getCount() % MERCHANT_PAGE_SIZE != 0;
        return isAdd ? totalPage + 1 : totalPage;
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
     * Loads the next page only when scrolling stops with the last item visible. The mode picks the
     * counter and total to compare. Example: a count of 25 gives a total of 3; after pages 1 to 3
     * the counter is 4, and 4 > 3, so further scrolls only toast.
     */
    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            switch (newState) {
                case RecyclerView.SCROLL_STATE_IDLE:
                    // -1 equals RecyclerView.NO_POSITION, which findLastVisibleItemPosition also
                    // returns for an empty list, so an empty list never triggers a load.
                    int lastPosition = -1;
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    //判断是当前layoutManager是否为LinearLayoutManager
                    // 只有LinearLayoutManager才有findLastVisibleItemPosition()方法
                    if (layoutManager instanceof LinearLayoutManager) {
                        LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
                        //获取最后一个可见view的位置
                        lastPosition = linearManager.findLastVisibleItemPosition();
                    }
                    //如果最后一个可见的View是列表的最后一项，开始加载下一页
                    if (lastPosition != -1 && lastPosition == recyclerView.getLayoutManager().getItemCount() - 1) {
                        if (isSearchModel) {
                            if (curMerchantPage <= merchantPageTotal) {
                                sendSearchCompanyListCmd();
                            } else {
                                showToast("数据已经全部加载完毕");
                            }
                        } else {
                            if (curOpenMerchantPage <= openMerchantPageTotal) {
                                sendGetOpenMerchantListCmd();
                            } else {
                                showToast("数据已经全部加载完毕");
                            }
                        }
                    }
                    break;
            }
        }
    };

    /**
     * Hides the keyboard for the mobile input; does nothing while the fragment is detached.
     */
    public void hideInputSoftKey(){
        if(getActivity() != null){
            CommonUtils.hideInputSoftKey(getActivity(), inputMobileET);
        }
    }
}
