/*
 * Drawer entry carrying a navigation id and an icon. create sets the id, title and icon, while
 * showsScreen stays true unless set otherwise.
 */
package com.selvolor.theme.flatastico.fragment.drawer;

import android.content.Context;

import com.selvolor.theme.flatastico.R;

/** A screen entry with an icon. */
public class DrawerItem extends DrawerEntry
{

    public int id;
    public int iconRes;
    public boolean showsScreen = true;

    public static DrawerItem create(int id, String title, int iconRes, Context context)
    {
        DrawerItem item = new DrawerItem();
        item.id = id;
        item.title = title;
        item.iconRes = iconRes;
        return item;
    }

    @Override
    int layout()
    {
        return R.layout.drawer_item;
    }
}
