/*
 * Holds one lazily built ApiServer for the process. Every reply body passes through the inner
 * converter, which reads it as text, checks the base code, and only then lets Gson build the bean
 * that the ApiServer method declares, so callers see refused replies as Observable errors.
 */
package com.soldalix.jiacanla.utils.retrofit;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.soldalix.jiacanla.databean.BaseCallbackData;
import com.soldalix.jiacanla.utils.eventbus.EventMessage;
import com.soldalix.jiacanla.utils.eventbus.GlobalEventBus;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Builds the one Retrofit client of the app. The backend's address comes from the system
 * property jiacanla.baseUrl and defaults to this machine.
 */
public class RetrofitClientCustom {

    private static final String DEFAULT_BASE_URL = "http://localhost:8086/";

    /**
     * Volatile so that the unlocked first check in getInstance sees a fully built instance.
     */
    private static volatile RetrofitClientCustom sInstance;

    private static Lock sLock = new ReentrantLock();

    private final ApiServer mApiServer;

    /**
     * The base URL property is read here, once; setting jiacanla.baseUrl after the first
     * getInstance call has no effect, which is why the tests set it before any request.
     */
    private RetrofitClientCustom() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("jiacanla.baseUrl", DEFAULT_BASE_URL))
                .client(new OkHttpClient())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(new CodeCheckConverterFactory(new Gson()))
                .build();
        mApiServer = retrofit.create(ApiServer.class);
    }

    /**
     * Double-checked locking: the lock is taken only while sInstance is still null, and the second
     * check stops two threads from each building a client.
     */
    public static RetrofitClientCustom getInstance() {
        if (sInstance == null) {
            sLock.lock();
            if (sInstance == null) {
                sInstance = new RetrofitClientCustom();
            }
            sLock.unlock();
        }
        return sInstance;
    }

    public ApiServer getApiServer() {
        return mApiServer;
    }

    /**
     * Reads each reply as text and checks its code before Gson converts it. A code other than
     * 2000 becomes an ErrorCallBackException holding the JSON; 4003 (token refused) also posts
     * EventMessage 105 so the login screen opens.
     */
    private static class CodeCheckConverterFactory extends Converter.Factory {

        private final Gson mGson;

        CodeCheckConverterFactory(Gson gson) {
            mGson = gson;
        }

        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            // The adapter for the declared reply type is looked up once per converter, not once
            // per reply.
            TypeAdapter<?> adapter = mGson.getAdapter(TypeToken.get(type));
            return body -> {
                String json;
                try {
                    // The whole body is read into a string because it is parsed twice; closing it
                    // in finally releases the body even when reading fails.
                    json = body.string();
                } finally {
                    body.close();
                }
                BaseCallbackData baseData = mGson.fromJson(json, BaseCallbackData.class);
                if (baseData.getCode() != 2000) {
                    if (baseData.getCode() == 4003) {
                        GlobalEventBus.getBus().post(new EventMessage(105));
                    }
                    throw new ErrorCallBackException("RequestErrorCallback", json);
                }
                // The same text, now parsed into the method's own type, e.g. LoginCallbackData for
                // companyPwdLogin.
                return adapter.fromJson(json);
            };
        }
    }
}
