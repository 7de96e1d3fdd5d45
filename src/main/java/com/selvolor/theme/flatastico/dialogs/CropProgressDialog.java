package com.selvolor.theme.flatastico.dialogs;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.selvolor.theme.flatastico.R;

/**
 * Spinner shown while a wallpaper is prepared for cropping; the host dismisses progressDialog
 * when the files are ready.
 */
public class CropProgressDialog extends DialogFragment {
    public ProgressDialog progressDialog;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(getString(R.string.wall_crop_preparing));
        progressDialog.setIndeterminate(true);
        progressDialog.setCanceledOnTouchOutside(false);
        return progressDialog;
    }
}
