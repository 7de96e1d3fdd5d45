/*
 * Binds HelpItem rows for a spinner. getView uses the closed layout with small icons, and
 * getDropDownView uses the dropdown layout with the large icon when one is set. Both go through
 * bind, which reuses convertView and sets the icon and title.
 */
package com.selvolor.theme.flatastico.fragment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvolor.theme.flatastico.R;

import java.util.List;

/**
 * Spinner adapter for the help screen: each launcher shown with its icon and title.
 */
public final class HelpAdapter extends ArrayAdapter<HelpItem> {
    private final LayoutInflater inflater;

    public HelpAdapter(Context context, List<HelpItem> items) {
        super(context, R.layout.row_help_spinner, items);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return bind(position, convertView, parent, R.layout.row_help_spinner, false);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return bind(position, convertView, parent, R.layout.row_help_dropdown, true);
    }

    private View bind(int position, View convertView, ViewGroup parent, int layout,
            boolean large) {
        View view = convertView != null ? convertView : inflater.inflate(layout, parent, false);
        HelpItem item = getItem(position);
        // A large icon of 0 falls back to the small one. For example, with iconLargeRes 0 and
        // iconRes set, the dropdown shows the small icon.
        int icon = large && item.iconLargeRes > 0 ? item.iconLargeRes : item.iconRes;
        ImageView iconView = (ImageView) view.findViewById(R.id.help_spinner_icon);
        if (icon > 0) {
            iconView.setImageResource(icon);
        } else {
            iconView.setImageDrawable(null);
        }
        ((TextView) view.findViewById(R.id.help_spinner_title)).setText(item.title);
        return view;
    }
}
