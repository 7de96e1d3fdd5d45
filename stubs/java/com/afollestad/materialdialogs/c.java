// Stand-in for material-dialogs' MaterialDialog: wraps the framework's android.app.AlertDialog.
package com.afollestad.materialdialogs;

import android.app.AlertDialog;

public class c {
    AlertDialog dialog;

    c() {
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
