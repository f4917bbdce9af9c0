package com.soldalix.jiacanla.mvp;

/**
 *  the base view interface
 */
public interface IViewCallback {
    /**
     * Notification status changed interface
     * @param flag flag
     * @param params params
     * @param object  object
     */
    void statusChange(int flag, String params, Object object);

    /**
     *   net error callback
     */
    void showNetworkError(String errroCode);

    /**
     *  view is active
     */
    boolean isActive();
}
