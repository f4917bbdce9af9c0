/*
 * Declares the backend calls as Retrofit methods, each returning an RxJava 2 Observable of its
 * reply bean. The client's converter checks every reply's code first, so each Observable emits its
 * bean only on success and otherwise fails with ErrorCallBackException. Int fields are sent as
 * their decimal text, and the paged calls pass page and per_page on as given.
 */
package com.soldalix.jiacanla.utils.retrofit;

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
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The backend's API: one form-encoded POST per call, the path being the call's name and the
 * fields the names of JiaCanLaContract.Model's parameters, in the same order.
 */
public interface ApiServer {

    /**
     * Asks the backend to send a code to the phone; the test support calls it with type REGISTER
     * and scene COM before companyRegister.
     */
    @FormUrlEncoded
    @POST("sendCode")
    Observable<BaseCallbackData> sendCode(@Field("phone") String phone, @Field("type") String type, @Field("scene") String scene);

    /**
     * The code field takes the code that sendCode delivered to the same phone.
     */
    @FormUrlEncoded
    @POST("companyRegister")
    Observable<BaseCallbackData> companyRegister(@Field("phone") String phone, @Field("code") String code, @Field("password") String password);

    /**
     * Login by code; like the other two login calls it replies with LoginCallbackData.
     */
    @FormUrlEncoded
    @POST("companyVerifyLogin")
    Observable<LoginCallbackData> companyVerifyLogin(@Field("account") String account, @Field("code") String code);

    /**
     * Password login; the test support saves the reply's data through CommonUtils.saveLoginData,
     * as the app saves a login.
     */
    @FormUrlEncoded
    @POST("companyPwdLogin")
    Observable<LoginCallbackData> companyPwdLogin(@Field("account") String account, @Field("password") String password);

    /**
     * Logs in with the token alone, without account or secret.
     */
    @FormUrlEncoded
    @POST("companyTokenLogin")
    Observable<LoginCallbackData> companyTokenLogin(@Field("token") String token);

    @FormUrlEncoded
    @POST("companyLayout")
    Observable<BaseCallbackData> companyLayout(@Field("token") String token);

    @FormUrlEncoded
    @POST("companyFindPwd")
    Observable<BaseCallbackData> companyFindPwd(@Field("account") String account, @Field("code") String code, @Field("password") String password);

    @POST("announcement")
    Observable<NoticeCallbackData> announcement();

    @FormUrlEncoded
    @POST("companyBannerList")
    Observable<BannerListCallbackData> companyBannerList(@Field("token") String token);

    @FormUrlEncoded
    @POST("memList")
    Observable<StaffCompanyItemBean> memList(@Field("token") String token);

    /**
     * addMem and delMem take staffId as an int, so 42 is posted as the text 42.
     */
    @FormUrlEncoded
    @POST("addMem")
    Observable<BaseCallbackData> addMem(@Field("token") String token, @Field("staffId") int staffId);

    @FormUrlEncoded
    @POST("delMem")
    Observable<BaseCallbackData> delMem(@Field("token") String token, @Field("staffId") int staffId);

    @FormUrlEncoded
    @POST("searchMem")
    Observable<StaffSearchItemBean> searchMem(@Field("token") String token, @Field("name") String name);

    /**
     * Here user_id and amount are strings that the caller formats; the reply is a
     * RechargeResultItemBean rather than the bare base reply.
     */
    @FormUrlEncoded
    @POST("memAddWallet")
    Observable<RechargeResultItemBean> memAddWallet(@Field("token") String token, @Field("user_id") String user_id, @Field("amount") String amount);

    @FormUrlEncoded
    @POST("mercList")
    Observable<CooperationMerchantBean> mercList(@Field("token") String token);

    /**
     * editMerc takes user_id as an int, unlike memAddWallet's string user_id, with limit and days
     * as text.
     */
    @FormUrlEncoded
    @POST("editMerc")
    Observable<BaseCallbackData> editMerc(@Field("token") String token, @Field("user_id") int user_id, @Field("limit") String limit, @Field("days") String days);

    @FormUrlEncoded
    @POST("addMerc")
    Observable<BaseCallbackData> addMerc(@Field("token") String token, @Field("merc_id") int merc_id);

    /**
     * Keyword search with paging; openMercList replies with the same MerchantSearchItemBean.
     */
    @FormUrlEncoded
    @POST("searchMerc")
    Observable<MerchantSearchItemBean> searchMerc(@Field("token") String token, @Field("keyword") String keyword, @Field("page") int page, @Field("per_page") int per_page);

    /**
     * Sends six text fields beside the token in one request, each under its snake_case name.
     */
    @FormUrlEncoded
    @POST("editSystem")
    Observable<BaseCallbackData> editSystem(@Field("token") String token, @Field("company_name") String company_name, @Field("linkman") String linkman,
                                            @Field("linkman_mobile") String linkman_mobile, @Field("email") String email,
                                            @Field("organization_code") String organization_code, @Field("address") String address);

    @FormUrlEncoded
    @POST("comSettlement")
    Observable<FundSettlementBean> comSettlement(@Field("token") String token, @Field("page") int page, @Field("per_page") int per_page);

    /**
     * Same paging pair as comSettlement, plus item_id to pick one item.
     */
    @FormUrlEncoded
    @POST("singleSettlementList")
    Observable<FundSettlementConfirmBean> singleSettlementList(@Field("token") String token, @Field("item_id") int item_id, @Field("page") int page, @Field("per_page") int per_page);

    /**
     * Takes no token, only a type field.
     */
    @FormUrlEncoded
    @POST("appVersionUpdate")
    Observable<AppVersionBean> appVersionUpdate(@Field("type") String type);

    @FormUrlEncoded
    @POST("chargeLog")
    Observable<RechargeLogItemBean> chargeLog(@Field("token") String token, @Field("page") int page, @Field("per_page") int per_page);

    @FormUrlEncoded
    @POST("openMercList")
    Observable<MerchantSearchItemBean> openMercList(@Field("token") String token, @Field("page") int page, @Field("per_page") int per_page);
}
