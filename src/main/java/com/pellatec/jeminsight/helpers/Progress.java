/*
 * Keeps one shared Progress, created lazily by getInstance, and its current modal progress dialog.
 * showProgress builds a fresh untitled, transparent dialog over the given context and shows it,
 * and hideProgress closes it.
 */
package com.pellatec.jeminsight.helpers;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;

import com.pellatec.jeminsight.R;

public class Progress {
    public static Progress mInstance;
    public Dialog mDialog;

    public static Progress getInstance(){
        if (mInstance == null){
            mInstance = new Progress();
        }
        return mInstance;
    }

    public void showProgress(Context mContext){
        // Dismiss any dialog still showing before mDialog is replaced, so none is left open.
        hideProgress();
        mDialog = new Dialog(mContext);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.custom_progress_layout);
        mDialog.findViewById(R.id.progress).setVisibility(View.VISIBLE);
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back presses and outside touches cannot close the dialog, so only hideProgress does.
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
    }

    public void hideProgress(){
        // Does nothing when no dialog was ever shown or it is already closed.
        if (mDialog != null && mDialog.isShowing()){
            mDialog.dismiss();
        }
    }
}
