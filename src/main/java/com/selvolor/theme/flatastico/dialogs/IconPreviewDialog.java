/*
 * Stores the drawable id and title in the fragment's arguments and reads them back when the dialog
 * is built, so a recreated fragment shows the same icon. The close button has no listener, and the
 * dialog's default button handling dismisses it.
 */
package com.selvolor.theme.flatastico.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;

import com.selvolor.theme.flatastico.R;

/**
 * Shows one icon large, with its name as the title.
 */
public class IconPreviewDialog extends DialogFragment {

    private static final String ARG_ICON = "icon";
    private static final String ARG_NAME = "name";

    /**
     * The framework recreates fragments through this empty constructor and then restores the saved
     * arguments.
     */
    public IconPreviewDialog() {
    }

    public IconPreviewDialog(Integer iconRes, String name) {
        Bundle args = new Bundle();
        // putInt unboxes iconRes, so passing null throws here.
        args.putInt(ARG_ICON, iconRes);
        args.putString(ARG_NAME, name);
        setArguments(args);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_icon_preview, null);
        ((ImageView) view.findViewById(R.id.icon_preview_image)).setImageResource(getArguments().getInt(ARG_ICON));
        return new AlertDialog.Builder(getActivity())
                .setTitle(getArguments().getString(ARG_NAME))
                .setView(view)
                .setPositiveButton(R.string.icon_preview_close, null)
                .create();
    }
}
