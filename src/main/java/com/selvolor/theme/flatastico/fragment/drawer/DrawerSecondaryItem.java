package com.selvolor.theme.flatastico.fragment.drawer;

import com.selvolor.theme.flatastico.R;

/** A text entry below the separator; showsScreen false for entries that only start another app. */
public class DrawerSecondaryItem extends DrawerItem
{

    public static DrawerSecondaryItem create(int id, String title, boolean showsScreen)
    {
        DrawerSecondaryItem item = new DrawerSecondaryItem();
        item.id = id;
        item.title = title;
        item.showsScreen = showsScreen;
        return item;
    }

    @Override
    int layout()
    {
        return R.layout.drawer_secondary;
    }
}
