/*
 * Forwards each view request (codes, logins, registration, members, merchants, settlements, app
 * updates) to the model, runs the returned stream on the IO scheduler and delivers results on the
 * Android main thread. Every request method subscribes the same requestCallbackHandler. That
 * handler adds each subscription's Disposable to the inherited composite and routes values and
 * errors to the view. A reply with code 2000 reaches statusChange as 2000; any other code, or an
 * error body carried by an ErrorCallBackException, reaches statusChange as 2. Any other failure
 * shows a network error message, and each view call is skipped while the view reports itself
 * inactive.
 */
package com.soldalix.jiacanla.mvp.presenter;

import android.text.TextUtils;

import com.soldalix.jiacanla.R;
import com.soldalix.jiacanla.databean.BaseCallbackData;
import com.soldalix.jiacanla.mvp.IViewCallback;
import com.soldalix.jiacanla.mvp.JiaCanLaContract;
import com.soldalix.jiacanla.mvp.model.JiaCanLaModelImpl;
import com.soldalix.jiacanla.utils.LogUtil;
import com.soldalix.jiacanla.utils.UiUtils;
import com.soldalix.jiacanla.utils.retrofit.ErrorCallBackException;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class JiaCanLaPresenterImpl extends JiaCanLaContract.AbstractPresenter<IViewCallback> {

    /**
     * Obtained from JiaCanLaModelImpl.getInstance(); every request method below calls it and hands
     * the resulting stream to requestCallbackHandler, whose onNext expects BaseCallbackData.
     */
    private JiaCanLaContract.Model mModel = JiaCanLaModelImpl.getInstance();
    /**
     * Returns a new, empty CompositeDisposable on each call; addDisposable independently creates
     * its own when the inherited field is null or already disposed.
     */
    @Override
    public CompositeDisposable setCompositeDisposable() {
        return new CompositeDisposable();
    }

    /**
     * Pattern repeated by every request method: subscribeOn(Schedulers.io()) moves the model call
     * off the main thread, and observeOn(AndroidSchedulers.mainThread()) makes the handler run
     * where it may touch views; without it callbacks would arrive on an IO thread.
     */
    @Override
    public void sendCode(String phone, String type,String scene) {
        mModel.sendCode(phone,type,scene).doOnSubscribe(disposable -> {

        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(requestCallbackHandler);
    }


    @Override
    public void companyRegister(String phone, String code, String password) {
        mModel.companyRegister(phone,code,password).doOnSubscribe(disposable -> {

        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(requestCallbackHandler);
    }

    @Override
    public void companyVerifyLogin(String phone, String code) {
        mModel.companyVerifyLogin(phone,code).doOnSubscribe(disposable -> {

        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(requestCallbackHandler);
    }

    @Override
    public void companyPwdLogin(String phone, String password) {
        mModel.companyPwdLogin(phone,password).doOnSubscribe(disposable -> {

        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(requestCallbackHandler);
    }

    @Override
    public void companyTokenLogin(String token) {
        mModel.companyTokenLogin(token).doOnSubscribe(disposable -> {

        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(requestCallbackHandler);
    }

    @Override
    public void companyLayout(String token) {
        mModel.companyLayout(token).doOnSubscribe(disposable -> {

        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(requestCallbackHandler);
    }

    @Override
    public void companyFindPwd(String phone, String code, String password) {
        mModel.companyFindPwd(phone,code,password).doOnSubscribe(disposable -> {

        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(requestCallbackHandler);
    }

    @Override
    public void announcement() {
        mModel.announcement().doOnSubscribe(disposable -> {

        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(requestCallbackHandler);
    }

    @Override
    public void companyBannerList(String token) {
        mModel.companyBannerList(token).doOnSubscribe(disposable -> {

        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(requestCallbackHandler);
    }

    @Override
    public void memList(String token) {
        mModel.memList(token).doOnSubscribe(disposable -> {

        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(requestCallbackHandler);
    }

    @Override
    public void addMem(String token, int memId) {
        // Logs the member id before the request is built; the same value goes to the model
        // unchanged.
        LogUtil.i("addMem() uid = " + memId);
        mModel.addMem(token,memId).doOnSubscribe(disposable -> {

        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(requestCallbackHandler);
    }

    @Override
    public void delMem(String token, int memId) {
        mModel.delMem(token,memId).doOnSubscribe(disposable -> {

        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(requestCallbackHandler);
    }

    @Override
    public void searchMem(String token, String keyword) {
        mModel.searchMem(token,keyword).doOnSubscribe(disposable -> {

        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(requestCallbackHandler);
    }

    @Override
    public void memAddWallet(String token, String memId, String money) {
        mModel.memAddWallet(token,memId,money).doOnSubscribe(disposable -> {

        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(requestCallbackHandler);
    }

    @Override
    public void mercList(String token) {
        mModel.mercList(token).doOnSubscribe(disposable -> {

        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(requestCallbackHandler);
    }

    @Override
    public void editMerc(String token, int mercId, String limit, String days) {
        mModel.editMerc(token,mercId,limit,days).doOnSubscribe(disposable -> {

        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(requestCallbackHandler);
    }

    @Override
    public void addMerc(String token, int mercId) {
        LogUtil.i("addMerc() mercId = " + mercId);
        mModel.addMerc(token,mercId).doOnSubscribe(disposable -> {

        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(requestCallbackHandler);
    }

    /**
     * page and count are forwarded to the model as given; no range check happens here.
     */
    @Override
    public void searchMerc(String token, String keyword, int page, int count) {
        mModel.searchMerc(token,keyword,page,count).doOnSubscribe(disposable -> {

        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(requestCallbackHandler);
    }

    @Override
    public void editSystem(String token, String companyName, String linkman, String linkmanMobile, String email, String organizationCode, String address) {
        mModel.editSystem(token,companyName,linkman,linkmanMobile,email,organizationCode,address).doOnSubscribe(disposable -> {

        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(requestCallbackHandler);
    }

    @Override
    public void comSettlement(String token, int page, int count) {
        mModel.comSettlement(token,page,count).doOnSubscribe(disposable -> {

        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(requestCallbackHandler);
    }

    @Override
    public void singleSettlementList(String token, int itemId, int page, int count) {
        mModel.singleSettlementList(token,itemId,page,count).doOnSubscribe(disposable -> {

        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(requestCallbackHandler);
    }

    @Override
    public void appVersionUpdate(String type) {
        mModel.appVersionUpdate(type).doOnSubscribe(disposable -> {

        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(requestCallbackHandler);
    }

    @Override
    public void chargeLog(String token, int page, int count) {
        mModel.chargeLog(token,page,count).doOnSubscribe(disposable -> {

        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(requestCallbackHandler);
    }

    @Override
    public void openMercList(String token, int page, int count) {
        mModel.openMercList(token,page,count).doOnSubscribe(disposable -> {

        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(requestCallbackHandler);
    }

    /**
     * Adding to an already disposed CompositeDisposable disposes the new item at once, so a null
     * or disposed composite is replaced first; this keeps requests made after a bulk dispose both
     * running and tracked.
     */
    @Override
    public void addDisposable(Disposable disposable) {
        if (mCompositeDisposable == null || mCompositeDisposable.isDisposed()) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }
    /**
     * One Observer shared by all requests, so replies from overlapping calls all arrive here; the
     * interface name inside each BaseCallbackData tells the view which request answered.
     */
    private Observer requestCallbackHandler = new Observer<BaseCallbackData>() {
        // Runs before any item; registering d lets the presenter's composite cancel the request
        // while it is still in flight.
        @Override
        public void onSubscribe(Disposable d) {
            addDisposable(d);
        }

        @Override
        public void onNext(BaseCallbackData baseCallbackData) {
            commonDataCallbackHandler(baseCallbackData);
        }

        // Both server error replies and transport failures end here; errorCallbackHandler tells
        // them apart.
        @Override
        public void onError(Throwable e) {
            errorCallbackHandler(e);
        }

        // Completion carries no data; the view hears of a request only through onNext or onError.
        @Override
        public void onComplete() {

        }
    };

    /**
     * An ErrorCallBackException whose message equals "RequestErrorCallback" carries the server's
     * JSON body and is reported as a failed reply; any other exception, including an
     * ErrorCallBackException with a different message, goes to networkErrorHandler.
     */
    private void errorCallbackHandler(Throwable e) {
        //请求错误回调
        if (e instanceof ErrorCallBackException) {
            if (TextUtils.equals(e.getMessage(), "RequestErrorCallback")) {//返回的Code非成功情况
                String jsonContent = ((ErrorCallBackException) e).getJsonContent();
                // The body is parsed into BaseCallbackData so the view receives the same type and
                // interface name as in a normal reply; parsing happens before the active check.
                BaseCallbackData errorCallbackInfo = new Gson().fromJson(jsonContent, BaseCallbackData.class);
                if (!getView().isActive()) return;
                // Status 2 matches the non-2000 branch of commonDataCallbackHandler, so the view
                // treats both kinds of failed reply alike.
                getView().statusChange(2, errorCallbackInfo.getInterfaceName(), errorCallbackInfo);
            } else {//接口调用错误,如接口报错，断网，超时等
                networkErrorHandler(e);
            }
        } else {//接口调用错误,如接口报错，断网，超时等
            networkErrorHandler(e);
        }
    }

    private void commonDataCallbackHandler(BaseCallbackData baseCallbackData) {
        if (!getView().isActive()) return;
        // Only 2000 is passed through as its own status; a reply with code 4001, for example,
        // reaches the view as status 2 with the same data object.
        if(baseCallbackData.getCode()==2000){
            getView().statusChange(baseCallbackData.getCode(), baseCallbackData.getInterfaceName(), baseCallbackData);

        }else{
            getView().statusChange(2, baseCallbackData.getInterfaceName(), baseCallbackData);

        }

    }

    /**
     * Reads the message from the Network_requestException string resource, logs it together with
     * the throwable, and shows that message; the exception's own text never reaches the view.
     */
    private void networkErrorHandler(Throwable e) {
        if (!getView().isActive()) return;
        String errorMsg = UiUtils.getString(R.string.Network_requestException);
        LogUtil.e(errorMsg, e);
        getView().showNetworkError(errorMsg);
    }
}
