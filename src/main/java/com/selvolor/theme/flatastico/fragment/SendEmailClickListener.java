/*
 * Builds a plain-text SEND intent from the contact screen's message box, addressed to the
 * app_email resource with a subject naming the app, and lets the user pick a mail app through a
 * chooser.
 */
package com.selvolor.theme.flatastico.fragment;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;

import com.selvolor.theme.flatastico.R;
import com.selvolor.theme.flatastico.ThemeApp;

final class SendEmailClickListener implements OnClickListener {
    final ContactFragment contactFragment;
    final EditText messageField;

    SendEmailClickListener(ContactFragment contactFragment, EditText messageField) {
        this.contactFragment = contactFragment;
        this.messageField = messageField;
    }

    @Override
    public final void onClick(View v) {
        ThemeApp.getTracker().a(com.google.a.a.a.aq.a("ui_action", "button_press", "contact_email").a());
        // The text is read at click time, so it holds whatever was typed, and an empty box sends
        // an empty body.
        String textMessage = this.messageField.getText().toString();
        Intent send = new Intent("android.intent.action.SEND");
        send.setType("text/plain");
        // EXTRA_EMAIL takes an array of addresses, hence the one-element array.
        send.putExtra("android.intent.extra.EMAIL", new String[]{this.contactFragment.getActivity().getResources().getString(R.string.app_email)});
        send.putExtra("android.intent.extra.SUBJECT", "Theme Support for " + this.contactFragment.getActivity().getResources().getString(R.string.app_name));
        send.putExtra("android.intent.extra.TEXT", textMessage);
        this.contactFragment.getActivity().startActivity(Intent.createChooser(send, "Send eMail.."));
    }
}
