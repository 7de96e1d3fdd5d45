/*
 * Filled by a subclass's createDrawerConfig. items must follow the adapter's row order, because a
 * tapped position indexes items.
 */
package com.selvolor.theme.flatastico.fragment.drawer;

import android.widget.BaseAdapter;

/** What DrawerHolder builds the activity from. */
public class DrawerConfig
{

    public int layoutId;
    public int drawerLayoutId;
    public int drawerListId;
    public DrawerEntry[] items;
    public int shadowId;
    public int openDescription;
    public int closeDescription;
    public BaseAdapter adapter;
}
