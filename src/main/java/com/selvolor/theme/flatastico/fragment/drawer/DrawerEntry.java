package com.selvolor.theme.flatastico.fragment.drawer;

/** One row of the drawer list. */
public abstract class DrawerEntry
{

    public String title;

    /** Layout of the row, also its view type. */
    abstract int layout();
}
