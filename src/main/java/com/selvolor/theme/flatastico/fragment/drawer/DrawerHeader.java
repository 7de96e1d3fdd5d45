/*
 * Header entry of the drawer, which DrawerAdapter fills with the app name.
 */
package com.selvolor.theme.flatastico.fragment.drawer;

import com.selvolor.theme.flatastico.R;

public class DrawerHeader extends DrawerEntry
{

    @Override
    int layout()
    {
        return R.layout.drawer_header;
    }
}
