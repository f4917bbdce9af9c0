/*
 * Serves as the single Model of the contract. Each method forwards its arguments unchanged to the
 * matching call on the API server from RetrofitClientCustom and returns that Observable as it is.
 * No threading, error mapping or caching happens here, so presenters choose the schedulers and
 * handle failures. The one instance is created lazily through getInstance and holds no state of
 * its own.
 */
package com.soldalix.jiacanla.mvp.model;

import com.soldalix.jiacanla.databean.AppVersionBean;
import com.soldalix.jiacanla.databean.BannerListCallbackData;
import com.soldalix.jiacanla.databean.BaseCallbackData;
import com.soldalix.jiacanla.databean.CooperationMerchantBean;
import com.soldalix.jiacanla.databean.FundSettlementBean;
import com.soldalix.jiacanla.databean.FundSettlementConfirmBean;
import com.soldalix.jiacanla.databean.LoginCallbackData;
import com.soldalix.jiacanla.databean.MerchantSearchItemBean;
import com.soldalix.jiacanla.databean.NoticeCallbackData;
import com.soldalix.jiacanla.databean.RechargeLogItemBean;
import com.soldalix.jiacanla.databean.RechargeResultItemBean;
import com.soldalix.jiacanla.databean.StaffCompanyItemBean;
import com.soldalix.jiacanla.databean.StaffSearchItemBean;
import com.soldalix.jiacanla.mvp.JiaCanLaContract;
import com.soldalix.jiacanla.utils.retrofit.RetrofitClientCustom;

import io.reactivex.Observable;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 *  jia can la model
 */
public class JiaCanLaModelImpl implements JiaCanLaContract.Model {
    /**
     * This field is volatile so a thread that skips the lock in getInstance sees a fully
     * constructed object, not a reference published before the constructor finished.
     */
    private static volatile JiaCanLaModelImpl sInstance;
    /**
     * The lock guards only the creation of sInstance; reading an existing instance never takes it.
     */
    private static Lock sLock = new ReentrantLock();

    private JiaCanLaModelImpl(){}

    /**
     * Double-checked locking: the first check skips the lock once an instance exists. The second
     * check, under the lock, stops two threads that both saw null from each creating one, so every
     * caller shares the first object.
     */
    public static JiaCanLaModelImpl getInstance(){
        if (sInstance == null) {
            sLock.lock();
            if (sInstance == null) {
                sInstance = new JiaCanLaModelImpl();
            }
            sLock.unlock();
        }
        return sInstance;
    }

    @Override
    public Observable<BaseCallbackData> sendCode(String phone, String type, String scene) {
        // Nothing here subscribes; the caller owns the resulting subscription, which
        // BasePresenter.addDisposable can track so that detachView clears it.
        return RetrofitClientCustom.getInstance().getApiServer().sendCode(phone, type, scene);
    }

    @Override
    public Observable<BaseCallbackData> companyRegister(String phone, String code, String password) {
        return RetrofitClientCustom.getInstance().getApiServer().companyRegister(phone, code, password);
    }

    @Override
    public Observable<LoginCallbackData> companyVerifyLogin(String phone, String code) {
        return RetrofitClientCustom.getInstance().getApiServer().companyVerifyLogin(phone, code);
    }

    @Override
    public Observable<LoginCallbackData> companyPwdLogin(String account, String password) {
        return RetrofitClientCustom.getInstance().getApiServer().companyPwdLogin(account, password);
    }

    @Override
    public Observable<LoginCallbackData> companyTokenLogin(String token) {
        // The token is forwarded with no null or empty check, as in every token-taking method
        // below; nothing here validates it.
        return RetrofitClientCustom.getInstance().getApiServer().companyTokenLogin(token);
    }

    @Override
    public Observable<BaseCallbackData> companyLayout(String token) {
        return RetrofitClientCustom.getInstance().getApiServer().companyLayout(token);
    }

    @Override
    public Observable<BaseCallbackData> companyFindPwd(String account, String code, String password) {
        return RetrofitClientCustom.getInstance().getApiServer().companyFindPwd(account, code, password);
    }

    @Override
    public Observable<NoticeCallbackData> announcement() {
        return RetrofitClientCustom.getInstance().getApiServer().announcement();
    }

    @Override
    public Observable<BannerListCallbackData> companyBannerList(String token) {
        return RetrofitClientCustom.getInstance().getApiServer().companyBannerList(token);
    }

    @Override
    public Observable<StaffCompanyItemBean> memList(String token) {
        return RetrofitClientCustom.getInstance().getApiServer().memList(token);
    }

    @Override
    public Observable<BaseCallbackData> addMem(String token, int staffId) {
        // staffId is an int here, while memAddWallet takes user_id as a String; each is handed
        // over in the type the API method declares.
        return RetrofitClientCustom.getInstance().getApiServer().addMem(token, staffId);
    }

    @Override
    public Observable<BaseCallbackData> delMem(String token, int staffId) {
        return RetrofitClientCustom.getInstance().getApiServer().delMem(token, staffId);
    }

    @Override
    public Observable<StaffSearchItemBean> searchMem(String token, String name) {
        return RetrofitClientCustom.getInstance().getApiServer().searchMem(token, name);
    }

    @Override
    public Observable<RechargeResultItemBean> memAddWallet(String token, String user_id, String amount) {
        // user_id and amount stay Strings, unparsed and unchecked, so a value such as "12.50"
        // reaches the API method exactly as the caller formatted it.
        return RetrofitClientCustom.getInstance().getApiServer().memAddWallet(token, user_id, amount);
    }

    @Override
    public Observable<CooperationMerchantBean> mercList(String token) {
        return RetrofitClientCustom.getInstance().getApiServer().mercList(token);
    }

    @Override
    public Observable<BaseCallbackData> editMerc(String token, int user_id, String limit, String days) {
        // limit and days are likewise forwarded as raw Strings alongside the int user_id.
        return RetrofitClientCustom.getInstance().getApiServer().editMerc(token, user_id, limit, days);
    }

    @Override
    public Observable<BaseCallbackData> addMerc(String token, int merc_id) {
        return RetrofitClientCustom.getInstance().getApiServer().addMerc(token, merc_id);
    }

    @Override
    public Observable<MerchantSearchItemBean> searchMerc(String token, String keyword, int page, int per_page) {
        // page and per_page pass through with no bounds applied, so page 0 or per_page 0 reach the
        // API exactly as given.
        return RetrofitClientCustom.getInstance().getApiServer().searchMerc(token, keyword, page, per_page);
    }

    @Override
    public Observable<BaseCallbackData> editSystem(String token, String company_name, String linkman, String linkman_mobile, String email,
                                     String organization_code, String address) {
        // All seven fields are passed in declaration order. Swapping two String arguments would
        // still compile, so keep this order in step with the API method.
        return RetrofitClientCustom.getInstance().getApiServer().editSystem(token, company_name, linkman, linkman_mobile, email,
                organization_code, address);
    }

    @Override
    public Observable<FundSettlementBean> comSettlement(String token, int page, int per_page) {
        return RetrofitClientCustom.getInstance().getApiServer().comSettlement(token, page, per_page);
    }

    @Override
    public Observable<FundSettlementConfirmBean> singleSettlementList(String token, int item_id, int page, int per_page) {
        // item_id is forwarded before the paging pair, matching the API method's argument order.
        return RetrofitClientCustom.getInstance().getApiServer().singleSettlementList(token, item_id, page, per_page);
    }

    @Override
    public Observable<AppVersionBean> appVersionUpdate(String type) {
        return RetrofitClientCustom.getInstance().getApiServer().appVersionUpdate(type);
    }

    @Override
    public Observable<RechargeLogItemBean> chargeLog(String token, int page, int per_page) {
        return RetrofitClientCustom.getInstance().getApiServer().chargeLog(token, page, per_page);
    }

    @Override
    public Observable<MerchantSearchItemBean> openMercList(String token, int page, int per_page) {
        // This returns the same MerchantSearchItemBean type as searchMerc, so one result handler
        // can serve both, but it takes no keyword.
        return RetrofitClientCustom.getInstance().getApiServer().openMercList(token, page, per_page);
    }

}
