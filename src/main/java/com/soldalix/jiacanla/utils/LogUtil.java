package com.soldalix.jiacanla.utils;

import com.orhanobut.logger.Logger;

/**
 * Logging through com.orhanobut.logger, whose adapter is set up in the Application class.
 */
public class LogUtil {

    public static void i(String msg) {
        Logger.i(msg);
    }

    public static void e(String msg, Throwable throwable) {
        Logger.e(throwable, msg);
    }
}
