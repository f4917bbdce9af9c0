/*
 * Dialog fragment that the caller opens through the four-argument show. That method stores the
 * texts and listener in fields before the fragment manager shows it, and onCreateView later copies
 * them into the inflated layout and wires both buttons to the listener.
 */
package com.soldalix.jiacanla.view.custom;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.soldalix.jiacanla.R;

/**
 * Offers a new app version: shows its name and description with a cancel and an update button.
 * The buttons only call the listener; the caller dismisses the dialog.
 */
public class AppUpdateDialog extends DialogFragment {

    private String mVersionName;
    private String mVersionDesc;
    private IBtnClickListenerRecall mListener;

    public void show(String versionName, String versionDesc, FragmentManager manager,
            IBtnClickListenerRecall listener) {
        mVersionName = versionName;
        mVersionDesc = versionDesc;
        mListener = listener;
        // The tag is the class's simple name, so the fragment can be found under that tag in the
        // manager.
        show(manager, AppUpdateDialog.class.getSimpleName());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // Inflated without attaching; the dialog fragment places the returned view in its window.
        View view = inflater.inflate(R.layout.dialog_app_update, container, false);
        ((TextView) view.findViewById(R.id.tv_appUpdate_version)).setText(mVersionName);
        ((TextView) view.findViewById(R.id.tv_appUpdate_desc)).setText(mVersionDesc);
        view.findViewById(R.id.tv_appUpdate_cancelBtn).setOnClickListener(v -> {
            // With a null listener a click does nothing at all and the dialog stays open.
            if (mListener != null) {
                mListener.cancelBtnClickListener();
            }
        });
        view.findViewById(R.id.tv_appUpdate_okBtn).setOnClickListener(v -> {
            if (mListener != null) {
                mListener.okBtnClickListener();
            }
        });
        return view;
    }
}
