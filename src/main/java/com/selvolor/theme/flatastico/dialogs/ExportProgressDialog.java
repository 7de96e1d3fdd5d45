/*
 * A DialogFragment that builds a fresh indeterminate ProgressDialog whenever the framework asks
 * for one and keeps it in a public field so the host can dismiss it directly. That field is null
 * until onCreateDialog runs.
 */
package com.selvolor.theme.flatastico.dialogs;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.selvolor.theme.flatastico.R;

/**
 * Spinner shown while the icon request is exported; the host dismisses progressDialog when done.
 */
public class ExportProgressDialog extends DialogFragment {
    public ProgressDialog progressDialog;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(getString(R.string.request_exporting));
        progressDialog.setIndeterminate(true);
        progressDialog.setCanceledOnTouchOutside(false);
        return progressDialog;
    }
}
