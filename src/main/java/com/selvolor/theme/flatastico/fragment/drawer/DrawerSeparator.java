/*
 * A drawer entry whose only behaviour is to supply the separator's layout.
 */
package com.selvolor.theme.flatastico.fragment.drawer;

import com.selvolor.theme.flatastico.R;

public class DrawerSeparator extends DrawerEntry
{

    @Override
    int layout()
    {
        return R.layout.drawer_separator;
    }
}
