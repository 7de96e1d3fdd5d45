/*
 * Pager adapter whose page count and titles come from the IconLoader category list, read once in
 * the constructor.
 */
package com.selvolor.theme.flatastico.fragment.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.selvolor.theme.flatastico.core.icon.IconLoader;

import java.util.List;

/**
 * One page per icon category, titled with the category name. Loads the icon list if needed.
 */
public final class IconsAdapter extends FragmentStatePagerAdapter {

    private final List<IconLoader.Category> categories;

    public IconsAdapter(FragmentManager fragmentManager, Context context) {
        super(fragmentManager);
        categories = IconLoader.load(context);
    }

    @Override
    public Fragment getItem(int position) {
        // Pages get only the index, and IconsPage reloads the category list itself, so both must
        // see the same order.
        return IconsPage.newInstance(position);
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return categories.get(position).name;
    }
}
