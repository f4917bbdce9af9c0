package com.soldalix.jiacanla.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.google.gson.Gson;
import com.soldalix.jiacanla.databean.LoginCallbackData;
import com.soldalix.jiacanla.databean.RechargeResultItemBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Login state shared by the screens, plus small string and input checks.
 */
public class CommonUtils {

    private static final String LOGIN_DATA_KEY = "loginData";

    /**
     * Token of the current login, "" when there is none.
     */
    public static String CUR_TOKEN = "";

    /**
     * Data of the current login, null when there is none.
     */
    public static LoginCallbackData.DataBean sLoginCallbackBean;

    /**
     * Rows of the last recharge, shown by RechargeResultActivity.
     */
    public static List<RechargeResultItemBean.DataBean.ListBean> rechargeSucData = new ArrayList<>();

    /**
     * Keeps the login data and its token, and persists them as JSON.
     */
    public static void saveLoginData(Context context, LoginCallbackData.DataBean loginData) {
        sLoginCallbackBean = loginData;
        CUR_TOKEN = loginData.getToken();
        SharedPreferencesUtil.putString(context, LOGIN_DATA_KEY, new Gson().toJson(loginData));
    }

    /**
     * Loads a persisted login back into the fields and tells whether there was one.
     */
    public static boolean isHaveLogin(Context context) {
        String json = SharedPreferencesUtil.getString(context, LOGIN_DATA_KEY);
        if (isEmptyString(json)) {
            return false;
        }
        LoginCallbackData.DataBean loginData = new Gson().fromJson(json, LoginCallbackData.DataBean.class);
        if (loginData == null || isEmptyString(loginData.getToken())) {
            return false;
        }
        sLoginCallbackBean = loginData;
        CUR_TOKEN = loginData.getToken();
        return true;
    }

    public static void clearLoginData(Context context) {
        sLoginCallbackBean = null;
        CUR_TOKEN = "";
        SharedPreferencesUtil.putString(context, LOGIN_DATA_KEY, "");
    }

    /**
     * Returns the manifest's versionName, e.g. "1.0.0".
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.e("getVersionName()", e);
            return "0";
        }
    }

    /**
     * Compares two version names segment by segment as numbers, so "1.10.0" is newer than "1.9.9"
     * and "1.1" newer than "1.0.0"; a missing segment counts as 0. Positive when the first is newer.
     * A segment that is not a number throws NumberFormatException.
     */
    public static int compareVersion(String first, String second) {
        String[] firstParts = first.split("\\.");
        String[] secondParts = second.split("\\.");
        for (int i = 0; i < Math.max(firstParts.length, secondParts.length); i++) {
            int difference = (i < firstParts.length ? Integer.parseInt(firstParts[i]) : 0)
                    - (i < secondParts.length ? Integer.parseInt(secondParts[i]) : 0);
            if (difference != 0) {
                return difference;
            }
        }
        return 0;
    }

    public static void hideInputSoftKey(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Whether a reply's interface name is the expected one.
     */
    public static boolean interfaceNameIsSame(String expected, String interfaceName) {
        return expected.equals(interfaceName);
    }

    public static boolean isSameStrContent(String str1, String str2) {
        return str1 == null ? str2 == null : str1.equals(str2);
    }

    public static boolean isEmptyString(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * An 11-digit mainland mobile number: 1, then 3 to 9, then nine digits.
     */
    public static boolean verifyMobile(String mobile) {
        return mobile != null && mobile.matches("^1[3-9]\\d{9}$");
    }

    /**
     * The SMS code the backend sends: exactly 6 digits.
     */
    public static boolean verifyCode(String code) {
        return code != null && code.matches("^\\d{6}$");
    }

    /**
     * A password: 6 to 16 letters or digits, so an SMS code passes too.
     */
    public static boolean verifyPwd(String pwd) {
        return pwd != null && pwd.matches("^[A-Za-z0-9]{6,16}$");
    }
}
