/*
 * ArrayAdapter over the titles that fills text1 of the two-line system row; getView adds
 * details[position] to text2.
 */
package com.selvolor.theme.flatastico.fragment.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

/**
 * Two-line settings rows: a title and, below it, the detail at the same index.
 */
public final class SettingsListAdapter extends ArrayAdapter<String> {
    private final String[] details;

    public SettingsListAdapter(Context context, String[] titles, String[] details) {
        super(context, android.R.layout.simple_list_item_2, android.R.id.text1, titles);
        this.details = details;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        ((TextView) view.findViewById(android.R.id.text2)).setText(details[position]);
        return view;
    }
}
