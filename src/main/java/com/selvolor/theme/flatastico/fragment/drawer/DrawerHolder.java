/*
 * Activity base that routes both drawer taps and the About and Settings menu items to
 * navigateToItem. The toolbar, its action bar and the drawer list are kept in static fields for
 * other code to reach. Drawer taps look up config.items by position, so entries and adapter rows
 * must line up.
 */
package com.selvolor.theme.flatastico.fragment.drawer;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.selvolor.theme.flatastico.R;

/**
 * Base of the drawer host: builds the activity from the subclass's DrawerConfig, with the toolbar
 * as action bar and the drawer list, and hands taps on drawer entries to navigateToItem. About
 * (202) and Settings (203) have no drawer entry and are reached from the options menu.
 */
public abstract class DrawerHolder extends ActionBarActivity
{

    public static ListView drawerList;
    public static Toolbar toolbar;
    public static ActionBar titleBar;
    public static View accentView;
    protected DrawerLayout drawerLayout;
    private DrawerConfig config;
    private ActionBarDrawerToggle drawerToggle;

    protected abstract DrawerConfig createDrawerConfig();

    public abstract void navigateToItem(int id);

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The config must exist before setContentView, because it names the layout.
        config = createDrawerConfig();
        setContentView(config.layoutId);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // This is only valid after setSupportActionBar, and setTitle relies on this field.
        titleBar = getSupportActionBar();
        accentView = toolbar;
        drawerLayout = (DrawerLayout) findViewById(config.drawerLayoutId);
        drawerList = (ListView) findViewById(config.drawerListId);
        drawerList.setAdapter(config.adapter);
        drawerList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        drawerList.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                selectItem(position);
            }
        });
        drawerLayout.setDrawerShadow(config.shadowId, GravityCompat.START);
        // Passing the toolbar makes the toggle draw the drawer icon in it and react to its
        // navigation button.
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, config.openDescription, config.closeDescription);
        drawerLayout.addDrawerListener(drawerToggle);
        titleBar.setDisplayHomeAsUpEnabled(true);
    }

    /** Titles set on the activity reach the toolbar, which ignores them once a screen set its own. */
    @Override
    public void setTitle(CharSequence title)
    {
        super.setTitle(title);
        titleBar.setTitle(title);
    }

    private void selectItem(int position)
    {
        // The cast holds with a DrawerAdapter, which disables non-DrawerItem rows so they never
        // reach this listener.
        DrawerItem item = (DrawerItem) config.items[position];
        // An entry with showsScreen false keeps the current checked row and title but still
        // navigates.
        if (item.showsScreen)
        {
            drawerList.setItemChecked(position, true);
            setTitle(item.title);
        }
        navigateToItem(item.id);
        drawerLayout.closeDrawer(drawerList);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState)
    {
        super.onPostCreate(savedInstanceState);
        // Syncing after the restore in onCreate makes the toggle icon match whether the drawer was
        // left open.
        drawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        drawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        menu.add(Menu.NONE, 202, Menu.CATEGORY_SECONDARY, "About");
        menu.add(Menu.NONE, 203, Menu.CATEGORY_SECONDARY, "Settings");
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // The toggle gets the home button first, opening or closing the drawer.
        if (drawerToggle.onOptionsItemSelected(item)) return true;
        if (item.getItemId() == 202 || item.getItemId() == 203)
        {
            // These screens have no drawer entry, so the previously checked row is cleared;
            // requestLayout redraws the list without it.
            drawerList.clearChoices();
            drawerList.requestLayout();
            setTitle(item.getTitle());
            navigateToItem(item.getItemId());
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
