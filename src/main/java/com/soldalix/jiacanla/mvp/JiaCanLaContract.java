package com.soldalix.jiacanla.mvp;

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

import io.reactivex.Observable;

/**
 * <p>JiaCanLa contract class  </p>
 */
public interface JiaCanLaContract {
    /**
     * Network calls, one per presenter method of the same name. Each returns an Observable, so the
     * caller decides threading and when to subscribe. Arguments are forwarded unchanged.
     */
    interface Model {

        /**
         * type and scene are passed as given; nothing here checks them.
         */
        Observable<BaseCallbackData> sendCode(String phone, String type, String scene);

        Observable<BaseCallbackData> companyRegister(String phone, String code, String password);

        Observable<LoginCallbackData> companyVerifyLogin(String account, String code);

        Observable<LoginCallbackData> companyPwdLogin(String account, String password);

        /**
         * Needs only the token, with no account or password.
         */
        Observable<LoginCallbackData> companyTokenLogin(String token);

        Observable<BaseCallbackData> companyLayout(String token);

        Observable<BaseCallbackData> companyFindPwd(String account, String code, String password);

        /**
         * Takes no token, so it can be called before any login.
         */
        Observable<NoticeCallbackData> announcement();

        Observable<BannerListCallbackData> companyBannerList(String token);

        Observable<StaffCompanyItemBean> memList(String token);

        Observable<BaseCallbackData> addMem(String token, int staffId);

        Observable<BaseCallbackData> delMem(String token, int staffId);

        Observable<StaffSearchItemBean> searchMem(String token, String name);

        /**
         * Here user_id is a String, while the other ids are int. amount is also text and is
         * forwarded without parsing.
         */
        Observable<RechargeResultItemBean> memAddWallet(String token, String user_id, String amount);

        Observable<CooperationMerchantBean> mercList(String token);

        /**
         * limit and days are sent as text; user_id here is an int.
         */
        Observable<BaseCallbackData> editMerc(String token, int user_id, String limit, String days);

        Observable<BaseCallbackData> addMerc(String token, int merc_id);

        /**
         * page and per_page select one slice of the results. The same pair appears on every paged
         * call below.
         */
        Observable<MerchantSearchItemBean> searchMerc(String token, String keyword, int page, int per_page);

        /**
         * Seven String parameters in a fixed order. The compiler cannot catch swapped arguments,
         * so keep the order identical in the presenter, the implementation and the server call.
         */
        Observable<BaseCallbackData> editSystem(String token, String company_name, String linkman, String linkman_mobile, String email,
                                         String organization_code, String address);

        Observable<FundSettlementBean> comSettlement(String token, int page, int per_page);

        Observable<FundSettlementConfirmBean> singleSettlementList(String token, int item_id, int page, int per_page);

        /**
         * Takes only a type and no token, so it also works before login.
         */
        Observable<AppVersionBean> appVersionUpdate(String type);

        Observable<RechargeLogItemBean> chargeLog(String token, int page, int per_page);

        Observable<MerchantSearchItemBean> openMercList(String token, int page, int per_page);

    }

    /**
     * This is an abstract class rather than an interface so implementations inherit the weak view
     * reference and disposable handling of BasePresenter. Each method mirrors the Model call of
     * the same name but returns nothing, so any result has to be delivered through the view rather
     * than returned. Subclasses must also supply setCompositeDisposable.
     */
    abstract class AbstractPresenter<V> extends BasePresenter<V> {

        /**
         *  send login and register code
         * @param phone
         * @param type
         * @param scene
         */
        public abstract void sendCode(String phone, String type, String scene);

        /**
         *  user register
         * @param phone
         * @param code
         * @param password
         */
        public abstract void companyRegister(String phone, String code, String password);

        /**
         * user verification code login
         * @param account
         * @param code
         */
        public abstract void companyVerifyLogin(String account, String code);


        /**
         * user password login
         * @param account
         * @param password
         */
        public abstract void companyPwdLogin(String account, String password);

        /**
         * token login
         * @param token
         */
        public abstract void companyTokenLogin(String token);

        /**
         * logout
         * @param token
         */
        public abstract void companyLayout(String token);

        /**
         * find password
         * @param account
         * @param code
         * @param password
         */
        public abstract void companyFindPwd(String account, String code, String password);

        /**
         *  company announcement
         */
        public abstract void announcement();

        /**
         * company banner list
         * @param token
         */
        public abstract void companyBannerList(String token);
        /**
         * staff company list
         * @param token
         */
        public abstract void memList(String token);
        /**
         * staff join company
         * @param token
         * @param staffId
         */
        public abstract void addMem(String token, int staffId);
        /**
         * staff exit company
         * @param token
         * @param staffId
         */
        public abstract void delMem(String token, int staffId);
        /**
         * staff search company
         * @param token
         * @param name
         */
        public abstract void searchMem(String token, String name);

        /**
         * company recharge staff wallet
         * @param token
         * @param user_id
         * @param amount
         */
        public abstract void memAddWallet(String token, String user_id, String amount);
        /**
         * company cooperation merchant list
         * @param token
         */
        public abstract void mercList(String token);
        /**
         * edit merchant settings
         * @param token
         * @param user_id
         * @param limit
         * @param days
         */
        public abstract void editMerc(String token, int user_id, String limit, String days);

        /**
         *  add merchant
         * @param token
         * @param merc_id
         */
        public abstract void addMerc(String token, int merc_id);

        /**
         *  merchant search
         * @param token
         * @param keyword
         * @param page
         * @param per_page
         */
        public abstract void searchMerc(String token, String keyword, int page, int per_page);

        /**
         *  company edit system settings
         * @param token
         * @param company_name
         * @param linkman
         * @param linkman_mobile
         * @param email
         * @param organization_code
         * @param address
         */
        public abstract void editSystem(String token, String company_name, String linkman, String linkman_mobile, String email,
                                        String organization_code, String address);

        /**
         *  company settlement list
         * @param token
         * @param page
         * @param per_page
         */
        public abstract void comSettlement(String token, int page, int per_page);

        /**
         * settlement detail list
         * @param token
         * @param item_id
         * @param page
         * @param per_page
         */
        public abstract void singleSettlementList(String token, int item_id, int page, int per_page);

        /**
         *  check app has new version
         * @param type
         */
        public abstract void appVersionUpdate(String type);

        /**
         * company recharge wallet log
         * @param token
         * @param page
         * @param per_page
         */
        public abstract void chargeLog(String token, int page, int per_page);

        /**
         * open merchant list
         * @param token
         * @param page
         * @param per_page
         */
        public abstract void openMercList(String token, int page, int per_page);

    }
}
