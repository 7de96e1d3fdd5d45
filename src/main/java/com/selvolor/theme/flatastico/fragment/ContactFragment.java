/*
 * Contact screen: after its layout is inflated, onActivityCreated clears the message box and wires
 * the send button and the four link rows to listeners that each receive this fragment. The send
 * listener reads the message text when it is clicked, not when it is wired.
 */
package com.selvolor.theme.flatastico.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.selvolor.theme.flatastico.R;
import com.selvolor.theme.flatastico.ThemeApp;

public final class ContactFragment extends Fragment {
    /**
     * Reused for each link row in turn, so after onActivityCreated it holds the blog row.
     */
    public RelativeLayout linkLayout;
    public Button sendButton;

    @Override
    public final void onResume() {
        super.onResume();
        // Reports the screen name "contact" each time the fragment resumes.
        ThemeApp.getTracker().a(com.google.a.a.a.aq.b()
                .a("&cd", "contact")
                .a());
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_contact, container, false);
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The message box is looked up in this fragment's own view, while the button and rows
        // below are looked up in the whole activity.
        EditText messageEditText = (EditText) this.getView().findViewById(R.id.editText);
        messageEditText.setText("");
        sendButton = (Button) this.getActivity().findViewById(R.id.button);
        sendButton.setOnClickListener(new SendEmailClickListener(this, messageEditText));
        linkLayout = (RelativeLayout) this.getActivity().findViewById(R.id.web_chrome);
        linkLayout.setOnClickListener(new WebsiteClickListener(this));
        linkLayout = (RelativeLayout) this.getActivity().findViewById(R.id.social_gplus);
        linkLayout.setOnClickListener(new GplusLinkClickListener(this));
        linkLayout = (RelativeLayout) this.getActivity().findViewById(R.id.social_twitter);
        linkLayout.setOnClickListener(new TwitterLinkClickListener(this));
        linkLayout = (RelativeLayout) this.getActivity().findViewById(R.id.web_blog);
        linkLayout.setOnClickListener(new BlogLinkClickListener(this));
    }
}
