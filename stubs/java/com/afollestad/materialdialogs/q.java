// Stand-in for material-dialogs' Theme (LIGHT, DARK): the framework's device-default alert dialog themes.
package com.afollestad.materialdialogs;

import android.app.AlertDialog;

@SuppressWarnings("deprecation")
public final class q {
    public static final int a = AlertDialog.THEME_DEVICE_DEFAULT_LIGHT;
    public static final int b = AlertDialog.THEME_DEVICE_DEFAULT_DARK;

    private q() {
    }
}
