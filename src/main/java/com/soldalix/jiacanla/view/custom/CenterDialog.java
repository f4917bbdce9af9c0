/*
 * Shows a confirmation dialog with a message and cancel and confirm buttons, built from the
 * dialog_conform layout. Each constructor stores the context, the optional message and the
 * optional handler before calling init(). init() sets the layout, looks up the three text views,
 * wires both buttons to one click listener and shows the stored message. A click dismisses the
 * dialog through btnCancelHandle or btnOkHandle, then calls the registered
 * IBtnClickListenerRecall, if there is one. The message lives in mShowInfo: dialogShow() copies it
 * into the view, while setMsg and dialogShow(String) write the view directly and leave mShowInfo
 * unchanged.
 */
package com.soldalix.jiacanla.view.custom;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.soldalix.jiacanla.R;
import com.soldalix.jiacanla.utils.UiUtils;

public class CenterDialog extends Dialog {

    protected Context mContext;

    protected Handler mHandler;

    protected IBtnClickListenerRecall viewRecall;

    /**
     * Defaults to empty, so a constructor that takes no message shows a blank content view.
     */
    private String mShowInfo = "";

    private TextView center_tvinfo;
    private TextView cancelBtnTV;
    private TextView confirmBtnTV;

    public CenterDialog(Context context) {
        super(context, R.style.DialogActivityTheme);
        mContext = context;
        init();
    }

    public CenterDialog(Context context, int styleId) {
        super(context, styleId);
        mContext = context;
        init();
    }

    public CenterDialog(Context context, int styleId, String showInfo) {
        super(context, styleId);
        mContext = context;
        mShowInfo = showInfo;
        init();
    }

    public CenterDialog(Context context, String showInfo) {
        super(context, R.style.DialogActivityTheme);
        mContext = context;
        mShowInfo = showInfo;
        init();
    }

    public CenterDialog(Context context, String showInfo, Handler handler) {
        super(context, R.style.DialogActivityTheme);
        mContext = context;
        mShowInfo = showInfo;
        mHandler = handler;
        init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Runs after mShowInfo is assigned because it copies that field into the content view; the
     * three view fields stay null until it runs.
     */
    private void init() {
        setContentView(R.layout.dialog_conform);

        center_tvinfo = findViewById(R.id.tv_confirm_dialog_content);
        cancelBtnTV = findViewById(R.id.tv_confirm_dialog_cancelBtn);
        confirmBtnTV = findViewById(R.id.tv_confirm_dialog_confirmBtn);

        cancelBtnTV.setOnClickListener(btn_onClick);
        confirmBtnTV.setOnClickListener(btn_onClick);

        center_tvinfo.setText(mShowInfo);
    }

    public void goneOKbutton() {
        confirmBtnTV.setVisibility(View.GONE);
    }

    public void goneCancelbutton() {
        cancelBtnTV.setVisibility(View.GONE);
    }

    public TextView getOKButton() {
        return confirmBtnTV;
    }

    public TextView getCancelBtn() {
        return cancelBtnTV;
    }

    public void setBtnClickListener(IBtnClickListenerRecall iBtnClickListenerRecall) {
        this.viewRecall = iBtnClickListenerRecall;
    }


    View.OnClickListener btn_onClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Each branch dismisses first and then notifies the listener; with no listener
            // registered, a click only dismisses.
            switch (v.getId()) {
                case R.id.tv_confirm_dialog_cancelBtn:
                    btnCancelHandle();
                    if (viewRecall != null)
                        viewRecall.cancelBtnClickListener();
                    break;
                case R.id.tv_confirm_dialog_confirmBtn:
                    btnOkHandle();
                    if (viewRecall != null)
                        viewRecall.okBtnClickListener();
                    break;

            }
        }
    };

    /**
     * An overridable step that runs before okBtnClickListener; by default it only dismisses.
     */
    public void btnOkHandle() {
        dialogDismiss();
    }

    public void btnCancelHandle() {
        dialogDismiss();
    }

    public void dialogDismiss() {
        this.dismiss();
    }

    /**
     * Refreshes the view from mShowInfo before showing, so a message set with setShowInfo after
     * construction appears. It also replaces any text set with setMsg.
     */
    protected void dialogShow() {
        setViewText();
        this.show();
    }

    /**
     * Shows the given text without storing it, so a later dialogShow() goes back to mShowInfo.
     */
    public void dialogShow(String showInfo) {
        center_tvinfo.setText(showInfo);
        this.show();
    }

    private void setViewText() {
        if (center_tvinfo != null) {
            center_tvinfo.setText(mShowInfo);
        }

    }

    /**
     * Only stores the string; it reaches the screen on the next dialogShow().
     */
    public void setShowInfo(int showInfoId) {
        mShowInfo = UiUtils.getString(showInfoId);
    }

    public void setShowInfo(String showInfo) {
        this.mShowInfo = showInfo;
    }

    public String getShowInfo() {
        if (mShowInfo != null && mShowInfo != "") {
            return this.mShowInfo;
        } else {
            return "";
        }
    }

    public void setMsg(int resId) {
        center_tvinfo.setText(resId);
    }

    public void setMsg(String msg) {
        center_tvinfo.setText(msg);
    }

    /**
     * Combines setShowInfo(int) and dialogShow(), so the resource text is both stored and
     * displayed.
     */
    public void dialogshow(int resId) {
        setShowInfo(resId);
        dialogShow();
    }
}
