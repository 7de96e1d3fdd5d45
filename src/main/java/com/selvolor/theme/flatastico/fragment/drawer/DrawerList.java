package com.selvolor.theme.flatastico.fragment.drawer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/** The drawer's list: a tap on an entry that only starts another app leaves the checked entry as it was. */
public class DrawerList extends ListView
{

    public DrawerList(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    public boolean performItemClick(View view, int position, long id)
    {
        Object entry = getItemAtPosition(position);
        if (!(entry instanceof DrawerItem) || ((DrawerItem) entry).showsScreen) return super.performItemClick(view, position, id);
        int checked = getCheckedItemPosition();
        boolean handled = super.performItemClick(view, position, id);
        if (checked == INVALID_POSITION) clearChoices();
        else setItemChecked(checked, true);
        return handled;
    }
}
