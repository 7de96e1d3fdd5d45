/*
 * Reacts to a spinner choice in HelpFragment by copying that HelpItem's title, content, icon text
 * and icon into the activity's help views, and by recording the title in the fragment's
 * `selectedLauncher` for the apply button. It then starts an animation on each of the four views,
 * each with its own animator object and the same value 1000.
 */
package com.selvolor.theme.flatastico.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.daimajia.a.a.b_2;
import com.daimajia.a.a.c_2;
import com.daimajia.a.a.d_2;
import com.selvolor.theme.flatastico.R;
import com.selvolor.theme.flatastico.fragment.adapter.HelpItem;

final class HelpItemSelectedListener
    implements android.widget.AdapterView.OnItemSelectedListener
{
    final HelpFragment fragment;

    HelpItemSelectedListener(HelpFragment helpfragment)
    {
        super();
        fragment = helpfragment;
    }

    /**
     * Position i is used directly as an index into `fragment.items`, which matches only because
     * HelpAdapter was built over that same list in the same order.
     */
    public final void onItemSelected(AdapterView adapterview, View view, int i, long l)
    {
        ImageView imageView = (ImageView)fragment.getActivity().findViewById(R.id.help_icon);
        TextView textView = (TextView)fragment.getActivity().findViewById(R.id.help_title);
        TextView textView2 = (TextView)fragment.getActivity().findViewById(R.id.help_content);
        TextView textView3 = (TextView)fragment.getActivity().findViewById(R.id.help_content_icon);
        // The title stored here replaces the starting "Action", so the floating button applies the
        // launcher the user now sees.
        fragment.selectedLauncher = ((HelpItem)fragment.items.get(i)).title;
        textView.setText(((HelpItem)fragment.items.get(i)).title);
        textView2.setText(((HelpItem)fragment.items.get(i)).content);
        textView3.setText(((HelpItem)fragment.items.get(i)).contentIcon);
        imageView.setImageResource(((HelpItem)fragment.items.get(i)).iconRes);
        textView3.invalidate();
        textView2.invalidate();
        textView.invalidate();
        imageView.invalidate();
        d_2 baseviewanimator = c_2.a(b_2.DropOut);
        baseviewanimator.c = 1000;
        baseviewanimator.a(imageView);
        d_2 baseviewanimator1 = c_2.a(b_2.FadeIn);
        baseviewanimator1.c = 1000;
        baseviewanimator1.a(textView2);
        d_2 baseviewanimator2 = c_2.a(b_2.FadeIn);
        baseviewanimator2.c = 1000;
        baseviewanimator2.a(textView3);
        d_2 baseviewanimator3 = c_2.a(b_2.FadeIn);
        baseviewanimator3.c = 1000;
        baseviewanimator3.a(textView);
    }

    /**
     * Nothing changes here, so the last shown help and `selectedLauncher` stay as they were.
     */
    public final void onNothingSelected(AdapterView adapterview)
    {
    }
}
