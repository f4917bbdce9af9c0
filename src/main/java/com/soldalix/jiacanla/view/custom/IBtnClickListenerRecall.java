/*
 * Callbacks CenterDialog calls after its cancel or confirm button dismisses it.
 */
package com.soldalix.jiacanla.view.custom;

public interface IBtnClickListenerRecall {

    void cancelBtnClickListener();

    void okBtnClickListener();
}
