/*
 * List adapter over a fixed DrawerEntry array; each entry's layout() picks both the layout to
 * inflate and the view type.
 */
package com.selvolor.theme.flatastico.fragment.drawer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvolor.theme.flatastico.R;

/** Draws the header, the items with icons, the separator and the secondary items. */
public class DrawerAdapter extends BaseAdapter
{

    private final Context context;
    private final DrawerEntry[] entries;

    public DrawerAdapter(Context context, DrawerEntry[] entries)
    {
        this.context = context;
        this.entries = entries;
    }

    @Override
    public int getCount()
    {
        return entries.length;
    }

    @Override
    public DrawerEntry getItem(int position)
    {
        return entries[position];
    }

    @Override
    public long getItemId(int position)
    {
        // Entries that are not DrawerItems report id -1 and are disabled below, so taps on them
        // are not delivered.
        return entries[position] instanceof DrawerItem ? ((DrawerItem) entries[position]).id : -1;
    }

    @Override
    public boolean isEnabled(int position)
    {
        return entries[position] instanceof DrawerItem;
    }

    @Override
    public int getViewTypeCount()
    {
        // Four types match the four values getItemViewType returns, so a recycled view comes from
        // an entry of the same type. Any layout other than the first three shares type 3.
        return 4;
    }

    @Override
    public int getItemViewType(int position)
    {
        int layout = entries[position].layout();
        if (layout == R.layout.drawer_header) return 0;
        if (layout == R.layout.drawer_item) return 1;
        if (layout == R.layout.drawer_separator) return 2;
        return 3;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        DrawerEntry entry = entries[position];
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(entry.layout(), parent, false);
        if (entry instanceof DrawerHeader)
        {
            ((TextView) view).setText(context.getString(R.string.app_name));
        } else if (view instanceof TextView)
        {
            TextView text = (TextView) view;
            text.setText(entry.title);
            // Rows reaching here that are not DrawerSecondaryItem are cast to DrawerItem for their
            // icon, so such rows must be DrawerItems.
            if (!(entry instanceof DrawerSecondaryItem))
                text.setCompoundDrawablesWithIntrinsicBounds(((DrawerItem) entry).iconRes, 0, 0, 0);
        }
        return view;
    }
}
