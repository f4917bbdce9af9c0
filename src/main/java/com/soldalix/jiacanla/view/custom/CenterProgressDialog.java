/*
 * Shows a progress dialog in the fullScreenThemeDialog style, inflating the progresspop layout and
 * keeping its text view. The label is hidden when the content string is null or empty, and
 * otherwise shown with that text; setTextColor can recolor it later.
 */
package com.soldalix.jiacanla.view.custom;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.soldalix.jiacanla.R;

public class CenterProgressDialog extends Dialog {

    private TextView contentInfoTv;
    private Context mContext;

    public CenterProgressDialog(Context context) {
        super(context, R.style.fullScreenThemeDialog);
        initView(context,null);
    }

    public CenterProgressDialog(Context context, String progressContent) {
        super(context, R.style.fullScreenThemeDialog);
        initView(context,progressContent);
    }

    @SuppressLint("InflateParams")
    private void initView(Context context,String progressContent) {
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.progresspop,null);
        setContentView(view);
        contentInfoTv = view.findViewById(R.id.progress_txt);
        if (progressContent == null || "".equals(progressContent)){
            contentInfoTv.setVisibility(View.GONE);
        }else{
            contentInfoTv.setVisibility(View.VISIBLE);
            contentInfoTv.setText(progressContent);
        }


    }

    /**
     * Takes a color resource ID, not a color value, and resolves it through the stored context's
     * resources.
     */
    public void setTextColor(int color) {
        if(contentInfoTv != null){
            contentInfoTv.setTextColor(mContext.getResources().getColor(color));
        }
    }
}
