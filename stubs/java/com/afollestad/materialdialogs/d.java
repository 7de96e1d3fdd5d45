// Stand-in for material-dialogs' MaterialDialog.Builder: builds the dialog with the framework's
// android.app.AlertDialog.Builder.
package com.afollestad.materialdialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class d {
    private final Context context;
    private String title;
    private String content;
    private String positiveText;
    private Integer positiveColor;
    private String[] items;
    private int selectedIndex = -1;
    private g choiceCallback;
    private e buttonCallback;
    private int theme;

    public d(Context context) {
        this.context = context;
    }

    public d a(String title) {
        this.title = title;
        return this;
    }

    public d b(String content) {
        this.content = content;
        return this;
    }

    public d c(String positiveText) {
        this.positiveText = positiveText;
        return this;
    }

    public d a(int positiveColor) {
        this.positiveColor = positiveColor;
        return this;
    }

    public d a(String[] items) {
        this.items = items;
        return this;
    }

    // The callback gets the chosen item when the positive button is pressed, or at once when
    // there is no positive button.
    public d a(int selectedIndex, g callback) {
        this.selectedIndex = selectedIndex;
        this.choiceCallback = callback;
        return this;
    }

    public d a(e callback) {
        this.buttonCallback = callback;
        return this;
    }

    public d b(int theme) {
        this.theme = theme;
        return this;
    }

    public c b() {
        final c dialog = new c();
        final Clicks clicks = new Clicks(dialog);
        AlertDialog.Builder builder = new AlertDialog.Builder(context, theme);
        if (items != null && content != null) {
            // AlertDialog drops its list when it has a message, so the content goes under the title.
            builder.setCustomTitle(header(builder.getContext()));
        } else {
            builder.setTitle(title);
            builder.setMessage(content);
        }
        if (items != null) {
            builder.setSingleChoiceItems(items, selectedIndex, clicks);
        }
        if (positiveText != null) {
            builder.setPositiveButton(positiveText, clicks);
        }
        dialog.dialog = builder.create();
        if (positiveColor != null) {
            dialog.dialog.setOnShowListener(clicks);
        }
        return dialog;
    }

    @SuppressWarnings("deprecation")
    private View header(Context themed) {
        LinearLayout layout = new LinearLayout(themed);
        layout.setOrientation(LinearLayout.VERTICAL);
        int padding = Math.round(24 * themed.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, 0);
        if (title != null) {
            TextView titleView = new TextView(themed);
            titleView.setTextAppearance(themed, android.R.style.TextAppearance_DeviceDefault_DialogWindowTitle);
            titleView.setText(title);
            layout.addView(titleView);
        }
        TextView contentView = new TextView(themed);
        contentView.setTextAppearance(themed, android.R.style.TextAppearance_DeviceDefault_Medium);
        contentView.setText(content);
        layout.addView(contentView);
        return layout;
    }

    private final class Clicks implements DialogInterface.OnClickListener, DialogInterface.OnShowListener {
        private final c dialog;
        private int selected = selectedIndex;

        Clicks(c dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onClick(DialogInterface di, int which) {
            if (which == DialogInterface.BUTTON_POSITIVE) {
                if (buttonCallback != null) {
                    buttonCallback.a(dialog);
                }
                if (choiceCallback != null && selected >= 0) {
                    choiceCallback.a(dialog, selected);
                }
            } else {
                selected = which;
                if (positiveText == null && choiceCallback != null) {
                    choiceCallback.a(dialog, which);
                    dialog.dismiss();
                }
            }
        }

        @Override
        public void onShow(DialogInterface di) {
            Button positive = dialog.dialog.getButton(DialogInterface.BUTTON_POSITIVE);
            if (positive != null) {
                positive.setTextColor(positiveColor);
            }
        }
    }
}
