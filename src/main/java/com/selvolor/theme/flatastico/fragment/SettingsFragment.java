/*
 * Settings screen: it shows the current cache and app-directory sizes, a drawer checkbox, and two
 * lists, one for the app theme and one for remove options, built from string arrays. Every click
 * goes to a small listener class that holds a reference back to this fragment. Those listeners
 * read the activity, resources, PackageManager constants and formatSize from here, so they only
 * work while the fragment is attached. Views are looked up and wired in onActivityCreated, after
 * onCreateView has inflated fragment_settings.
 */
package com.selvolor.theme.flatastico.fragment;

import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.google.a.a.a.aq;
import com.selvolor.theme.flatastico.LauncherActivity;
import com.selvolor.theme.flatastico.R;
import com.selvolor.theme.flatastico.ThemeApp;
import com.selvolor.theme.flatastico.fragment.adapter.SettingsListAdapter;
import com.selvolor.theme.flatastico.util.SettingsPrefs;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SettingsFragment extends Fragment {

    // Used by RemoveOptionCallback to show or hide the launcher icon.
    final int enabledState = PackageManager.COMPONENT_ENABLED_STATE_ENABLED;
    final int disabledState = PackageManager.COMPONENT_ENABLED_STATE_DISABLED;
    /**
     * Passed with either state, so the app's process is not killed when the component setting
     * changes.
     */
    final int flags = PackageManager.DONT_KILL_APP;

    @Override public final void onResume() {
        super.onResume();
        // Passes the screen name "settings" under the "&cd" key to the tracker each time the
        // fragment resumes.
        ThemeApp.getTracker().a(aq.b()
                .a("&cd", "settings").a());
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                        final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_settings, container, false);
    }

    /**
     * Turns a byte count into text with one decimal and a power-of-1000 prefix. Values below 1000,
     * including zero and negatives, print as whole bytes; for example, 512 gives "512 B".
     */
    public static String formatSize(long size) {
        String hrSize;

        if (size < 1000L) {
            hrSize = size + " B";
        } else {
            // Power of 1000 that picks the unit prefix.
            int exp = (int) (Math.log(size) / Math.log(1000.0));
            // Here exp is at least 1, because size is at least 1000. Long.MAX_VALUE (about 9.2e18)
            // gives exp 6, so charAt(exp - 1) stays within the six letters.
            String prefix = "" + "kMGTPE".charAt(exp - 1);
            // Example: 1536000 gives exp 2, prefix 'M' and 1536000 / 1e6 = 1.536, printed as "1.5
            // MB". String.format uses the default locale, so the decimal separator can be a comma.
            hrSize = String.format("%.1f %sB", size / Math.pow(1000.0, exp), prefix);
        }
        return hrSize;
    }

    @Override public final void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        ((ActionBarActivity) getActivity()).getSupportActionBar().
                setTitle("Settings");

        // getView() is set here because onCreateView returned the inflated layout. If an id is
        // missing from fragment_settings, findViewById gives null and the first use of that view
        // throws.
        final ListView themeAppList = (ListView) getView().findViewById(R.id.listview_theme_app);
        final ListView removeList = (ListView) getView().findViewById(R.id.listview_remove);
        final TextView cacheSize = (TextView) getView().findViewById(R.id.cachetext);
        final Button cacheButton = (Button) getView().findViewById(R.id.cachebutton);
        final TextView dirSize = (TextView) getView().findViewById(R.id.appdirectorytext);
        final Button dirButton = (Button) getView().findViewById(R.id.appdirectorybutton);
        final CheckBox drawerCheckBox = (CheckBox) getView().findViewById(R.id.drawer_checkbox);

        // The checkbox mirrors the stored mode: 0 leaves it unchecked and anything else checks it.
        // DrawerToggleListener flips the same preference.
        if (SettingsPrefs.getDrawerMode(getActivity()) == 0) {
            drawerCheckBox.setChecked(false);
        } else {
            drawerCheckBox.setChecked(true);
        }

        // Both labels use the same prefixes as the clear listeners, which rewrite them after
        // clearing.
        cacheSize.setText("Current Cache Size " + formatSize(ThemeApp.getCacheSize()));
        dirSize.setText("Current Dir Size " + formatSize(ThemeApp.getAppDirectorySize()));

        // Each listener gets the label it must refresh, so the text updates without rebuilding the
        // fragment.
        cacheButton.setOnClickListener(new CacheClearListener(this, cacheSize));

        dirButton.setOnClickListener(new DirClearListener(this, dirSize));

        drawerCheckBox.setOnClickListener(new DrawerToggleListener(this));

        String[] array = getResources().getStringArray(R.array.settings_remove);
        List<String> remove_texts = new ArrayList<>();
        Collections.addAll(remove_texts, array);

        String[] array2 = getResources().getStringArray(R.array.settings_theme_app);
        List<String> theme_app_texts = new ArrayList<>();
        Collections.addAll(theme_app_texts, array2);

        String[] array3 = getResources().getStringArray(R.array.settings_theme);
        List<String> theme_texts = new ArrayList<>();
        Collections.addAll(theme_texts, array3);

        String[] array4 = getResources().getStringArray(R.array.settings_details_remove);
        List<String> descriptions_remove = new ArrayList<>();
        Collections.addAll(descriptions_remove, array4);

        String[] array5 = getResources().getStringArray(R.array.settings_details_theme_app);
        List<String> descriptions_theme_app = new ArrayList<>();
        Collections.addAll(descriptions_theme_app, array5);

        String[] array6 = getResources().getStringArray(R.array.settings_details_theme);
        List<String> descriptions_theme = new ArrayList<>();
        Collections.addAll(descriptions_theme, array6);

        // Each adapter gets a title array with its matching detail array: array2 with array5 for
        // the theme list, and array with array4 for the remove list.
        themeAppList.setAdapter(new SettingsListAdapter(getActivity(), array2, array5));
        removeList.setAdapter(new SettingsListAdapter(getActivity(), array, array4));

        // Both row listeners act only on position 0, where each opens a choice dialog.
        removeList.setOnItemClickListener(new RemoveItemClickListener(this));
        themeAppList.setOnItemClickListener(new ThemeItemClickListener(this));
    }

    /**
     * Built fresh on each call from the current activity, so the fragment must be attached;
     * RemoveOptionCallback passes the result to PackageManager.
     */
    final ComponentName getLauncherComponent() {
        return new ComponentName(getActivity(),
                LauncherActivity.class);
    }
}
