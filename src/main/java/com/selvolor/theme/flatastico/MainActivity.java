/*
 * The main screen of a theme app: it swaps fragments in R.id.content_frame in response to drawer
 * choices, launch and new intents, and back presses. It also hosts callbacks from the icon export,
 * wallpaper download and wallpaper crop flows, which open and close progress dialogs and start
 * follow-up activities. State is shared through static fields here and in other classes
 * (WallpaperCache.wallpapers, IconLoader.icons, IconPickerState, AppState). onCreate shows Home,
 * possibly the changelog, then handles the intent, and finally may put the licence fragment in
 * front. The crop flow runs onUriSaveStarted, then onUrisReady, then CropImageActivity, then
 * onActivityResult.
 */
package com.selvolor.theme.flatastico;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.widget.Toast;

import com.afollestad.materialdialogs.q;
import com.google.a.a.a.aq;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.soundcloud.android.crop.Crop;
import com.selvolor.theme.flatastico.core.icon.IconLoader;
import com.selvolor.theme.flatastico.core.icon.IconPicker;
import com.selvolor.theme.flatastico.core.wallpaper.NetworkUtils;
import com.selvolor.theme.flatastico.core.wallpaper.RetryFragment;
import com.selvolor.theme.flatastico.core.wallpaper.WallpaperCache;
import com.selvolor.theme.flatastico.core.wallpaper.WallpaperCategory;
import com.selvolor.theme.flatastico.core.wallpaper.WallpaperDimensions;
import com.selvolor.theme.flatastico.core.wallpaper.crop.CropImageActivity;
import com.selvolor.theme.flatastico.core.wallpaper.crop.CropRequest;
import com.selvolor.theme.flatastico.dialogs.CropProgressDialog;
import com.selvolor.theme.flatastico.dialogs.ExportProgressDialog;
import com.selvolor.theme.flatastico.dialogs.IconPreviewDialog;
import com.selvolor.theme.flatastico.fragment.AboutFragment;
import com.selvolor.theme.flatastico.fragment.ChangelogFragment;
import com.selvolor.theme.flatastico.fragment.ContactFragment;
import com.selvolor.theme.flatastico.fragment.ExportListener;
import com.selvolor.theme.flatastico.fragment.HelpFragment;
import com.selvolor.theme.flatastico.fragment.HomeFragment;
import com.selvolor.theme.flatastico.fragment.IconRequestFragment;
import com.selvolor.theme.flatastico.fragment.IconsFragment;
import com.selvolor.theme.flatastico.fragment.LicenseFragment;
import com.selvolor.theme.flatastico.fragment.LauncherListFragment;
import com.selvolor.theme.flatastico.fragment.SettingsFragment;
import com.selvolor.theme.flatastico.fragment.WallpaperListFragment;
import com.selvolor.theme.flatastico.fragment.WallpaperCallback;
import com.selvolor.theme.flatastico.fragment.drawer.DrawerAdapter;
import com.selvolor.theme.flatastico.fragment.drawer.DrawerConfig;
import com.selvolor.theme.flatastico.fragment.drawer.DrawerEntry;
import com.selvolor.theme.flatastico.fragment.drawer.DrawerHeader;
import com.selvolor.theme.flatastico.fragment.drawer.DrawerHolder;
import com.selvolor.theme.flatastico.fragment.drawer.DrawerItem;
import com.selvolor.theme.flatastico.fragment.drawer.DrawerSecondaryItem;
import com.selvolor.theme.flatastico.fragment.drawer.DrawerSeparator;
import com.selvolor.theme.flatastico.fragment.icons.IconPickerState;
import com.selvolor.theme.flatastico.fragment.state.RefreshFlag;
import com.selvolor.theme.flatastico.util.SettingsPrefs;
import com.selvolor.theme.flatastico.util.ThemePrefs;
import com.selvolor.theme.flatastico.util.VersionUtils;
import com.selvolor.theme.flatastico.util.state.AppState;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MainActivity extends DrawerHolder implements ExportListener, WallpaperCallback
{

    /**
     * Created when the activity is constructed, so every transaction in this class, including
     * those in onCreate before super returns, goes through this one manager.
     */
    FragmentManager	 fragmentManager = getSupportFragmentManager();
    private ProgressDialog	progressBarDialog;
    private ProgressDialog	loadingDialog;
    /**
     * Static, so it outlives the activity instance; it is replaced each time onCreate runs and
     * stays null until then.
     */
    public static Handler	handler;
    /**
     * Static reference to the most recently created instance; onCreate uses it for
     * SettingsPrefs.init and the version-check preferences.
     */
    public static Activity	currentActivity;
    /**
     * Holds the same list object as WallpaperCache.wallpapers after a wallpaper navigation. Its
     * first element is cast to WallpaperCategory.
     */
    public ArrayList wallpapers;
    /**
     * Sent as the screen-name value under the "&cd" key in onStart.
     */
    private final	String	logTag	  = "MainActivity";
    /**
     * Bundle key under which onSaveInstanceState stores cachedWallpaper and onCreate reads it
     * back.
     */
    private final String	listCacheKey = "list_cache";
    /**
     * The category whose wallpapers were last handed to WallpaperListFragment. It survives
     * recreation through the saved-instance bundle, and it is static, so other code can read it.
     */
    public static WallpaperCategory cachedWallpaper;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {

        // Runs ahead of super.onCreate, so whatever it applies is in place before the base class's
        // own setup. onResume calls it again.
        ThemePrefs.applyTheme(this);

        super.onCreate(savedInstanceState);

        com.a.a.d.a(this);
        // Set before SettingsPrefs.init and the preference lookup below, because both use it.
        currentActivity = MainActivity.this;
        SettingsPrefs.init(currentActivity);
        // Created on the main thread during onCreate; getHandler hands it out.
        handler = new Handler();


        // Show Home Screen when freshly started
        if (savedInstanceState == null)
        {
            // Show Home Fragment
            fragmentManager.beginTransaction().replace(R.id.content_frame, new HomeFragment(), "home").commit();
            // Position 1 is the Home row, because position 0 of the drawer array built in
            // createDrawerConfig is the header.
            drawerList.setItemChecked(1, true);

            // Version check decides whether the changelog is shown
            SharedPreferences prefs = currentActivity.getSharedPreferences(getResources().getString(R.string.theme_title), 0);
            // Reads the preferences file named after the R.string.theme_title string, in private
            // mode (0).
            int previousVersion = VersionUtils.checkVersion(currentActivity, prefs);
            // A result of 0 resets preferences and caches, then stacks the changelog above Home
            // with addToBackStack. On Home, onBackPressed falls through to super.onBackPressed,
            // which pops the changelog back to Home.
            if(previousVersion == 0) { ThemeApp.getInitializer().resetPreferences(); ThemeApp.getInitializer().resetCaches(); fragmentManager.beginTransaction().replace(R.id.content_frame, new ChangelogFragment(), "changelog").addToBackStack(null).commit(); }
        }

        //Restore state
        else
        {
            // Bundle.get returns null when onSaveInstanceState skipped the key, which happens when
            // cachedWallpaper was null, so the cast can yield null.
            WallpaperCategory restored = (WallpaperCategory) savedInstanceState.get(listCacheKey);
            cachedWallpaper = restored;
        }

        // Handle launch intent
        Intent intent = getIntent();
        // getIntent still returns the launching intent after recreation, so a VIEW, SET_WALLPAPER
        // or pick intent is handled again on every onCreate, not only on first launch.
        handleIntent(intent);
        // Runs Home's replacement before Home sets its title over the one the intent's screen set.
        fragmentManager.executePendingTransactions();

        // The licence check runs in front of every screen while no licensed result is on record.
        if (savedInstanceState == null && !SettingsPrefs.isLicensed(this)) fragmentManager.beginTransaction().replace(R.id.content_frame, new LicenseFragment(), "license").commit();
    }

    @Override
    public void onStart()
    {
        // The super call comes first; the tracker call after it records logTag as the screen name
        // each time the activity becomes visible.
        super.onStart();
        // Set screen name.
        ThemeApp.getTracker().a(aq.b().a("&cd", logTag).a());
    }

    /**
     * Chooses the value passed to the no-connection dialog builder: q.a when the selected theme is
     * 0, and q.b for any other value.
     */
    private int getDialogTheme()
    {
        if(ThemePrefs.getSelectedTheme(this) == 0) return q.a;
        else return q.b;
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        // A new intent leaves the licence check in front, as navigateToItem does.
        if (!SettingsPrefs.isLicensed(this) && fragmentManager.findFragmentByTag("license") != null) return;
        handleIntent(intent);
    }

    /**
     * The dispatch order matters. A VIEW intent is handled as an icon search result first. The
     * wallpaper flag is then cleared, and picker mode is cleared for anything but VIEW. After that
     * come SET_WALLPAPER, then the four icon-pick actions, which re-enable picker mode. Actions
     * matching none of these change only the two flags.
     */
    private void handleIntent(Intent intent)
    {
        String action = intent.getAction();


        // VIEW comes from a search suggestion. Its data uri is queried for the standard search
        // suggestion columns suggest_icon_1 and suggest_text_1.
        if (action != null && ("android.intent.action.VIEW".equals(intent.getAction())))
        {
            Uri uri = intent.getData();
            // Queries the whole row behind the suggestion uri with no projection, selection or
            // sort; only the first row is read below.
            Cursor cursor = managedQuery(uri, null, null, null, null);

            // In picker mode the suggestion completes the pick instead of opening a preview.
            if(IconPickerState.pickerMode)
            {
                // A null cursor makes the pick do nothing, with no message.
                if (cursor != null)
                {
                    cursor.moveToFirst();
                    // suggest_icon_1 is read as an int and passed on as the icon identifier.
                    // getColumnIndexOrThrow throws IllegalArgumentException if the column is
                    // absent, and this branch has no catch.
                    Integer name = cursor.getInt(cursor.getColumnIndexOrThrow("suggest_icon_1"));
                    String drawable = String.valueOf(name);

                    IconPicker.pick(this, name);


                }
            } else
            {
                try
                {
                    // Any exception here lands in the catch below and shows a toast. That includes
                    // a null cursor, an empty result, or a missing suggest_icon_1 column.
                    cursor.moveToFirst();
                    Integer name = cursor.getInt(cursor.getColumnIndexOrThrow(
                            "suggest_icon_1"));
                    // getColumnIndex returns -1 when suggest_text_1 is absent, and reading index
                    // -1 fails into the catch.
                    String drawable = cursor.getString(cursor.getColumnIndex(
                            "suggest_text_1"));

                    // The dialog gets the icon's integer and its display text and is shown under
                    // the tag "Dialog".
                    new IconPreviewDialog((Integer) name, drawable).show(
                            getSupportFragmentManager(),
                            "Dialog");
                }
                catch (Exception e)
                {
                    Toast.makeText(this, "No name for this icon!", Toast.LENGTH_SHORT)
                            .show();
                }
            }
        }

        // Go straight to wallpaper when launched for that
        AppState.fromWallpaperIntent = false;
        // Picker mode lasts only as long as the request that set it; a search within it keeps it.
        if (!"android.intent.action.VIEW".equals(action)) IconPickerState.setPickerMode(false);

        // Only a connected device with a loaded wallpaper list opens the list directly. With no
        // connection, a dialog appears and the screen stays as it is. With a null list,
        // RetryFragment is shown.
        if ((action != null) && (action.equalsIgnoreCase(
                "android.intent.action.SET_WALLPAPER")))
        {
            // Check for connectivity, prompt for connectivity if needed

            if (!NetworkUtils.isConnected(this))
            {
                // Build dialog for no connection
                new com.afollestad.materialdialogs.d(this)
                        .a(getString(R.string.noconnection))
                        .b(getString(R.string.noconnection_msg))
                        .c("Okay")
                        .a(getResources().getColor(R.color.theme))
                        .a(new NoConnectionIntentCallback(this))
                        .b(getDialogTheme())
                        .b()
                        .show();
            } else
            {

                // A null list means nothing has been loaded yet. An empty non-null list still
                // reaches wallpapers.get(0) below, which needs at least one category.
                if (WallpaperCache.wallpapers == null)
                {
                    fragmentManager
                            .beginTransaction()
                            .replace(R.id.content_frame, new RetryFragment(), "retry")
                            .commit();

                } else
                {

                    // Marks that the wallpaper screen was reached from the intent; handleIntent
                    // resets it to false on every call, before this point.
                    AppState.fromWallpaperIntent = true;


                    Fragment newFragment = new WallpaperListFragment();
                    Bundle args = new Bundle();

                    wallpapers = WallpaperCache.wallpapers;

                    // Always the first category. For example, with three categories loaded, only
                    // index 0's wallpapers are passed.
                    cachedWallpaper = (WallpaperCategory)wallpapers.get(0);

                    // The fragment reads the wallpapers from its arguments under
                    // "WallpaperFrag_data". Their serialized value is stored in the Bundle.
                    args.putSerializable("WallpaperFrag_data", cachedWallpaper.wallpapers);

                    newFragment.setArguments(args);

                    fragmentManager
                            .beginTransaction()
                            .replace(R.id.content_frame, newFragment, "wallpaper")
                            .commit();
                }

            }
        }
        // The four actions are compared ignoring case. Both branches below open IconsFragment, set
        // the icons title, check drawer row 4 and turn picker mode on. They differ only in the
        // refresh flag.
        if ((action != null) && (action
                .equalsIgnoreCase(
                        "android.intent.action.GET_CONTENT") || action
                .equalsIgnoreCase("android.intent.action.PICK") || action
                .equalsIgnoreCase(
                        "org.adw.launcher.icons.ACTION_PICK_ICON") || action
                .equalsIgnoreCase("com.novalauncher.THEME")))
        {
            // Check that icons have been fetched
            if (IconLoader.icons == null)
            {
                // Set only when no icons are loaded yet, so IconsFragment can tell that it must
                // fetch them.
                RefreshFlag.needsRefresh = true;
                fragmentManager
                        .beginTransaction()

                        .replace(R.id.content_frame, new IconsFragment(), "icons")
                        .commit();
                setTitle(getResources().getString(R.string.icon_title));
                drawerList.setItemChecked(4, true);
                IconPickerState.setPickerMode(true);


            } else
            {
                // Icons already loaded: the refresh flag is left as it is.
                fragmentManager
                        .beginTransaction()

                        .replace(R.id.content_frame, new IconsFragment(), "icons")
                        .commit();
                setTitle(getResources().getString(R.string.icon_title));
                drawerList.setItemChecked(4, true);
                IconPickerState.setPickerMode(true);
            }



        }

    }

    /*
     * Saving fragment state
     */
    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        // Skipped when null, so onCreate's restore reads back null in that case.
        if (cachedWallpaper != null)
        {
            outState.putSerializable(listCacheKey, cachedWallpaper);
        }

        super.onSaveInstanceState(outState);

    }

    /**
     * The menu array fixes drawer positions: 0 header, 1 Home, 2 Apply, 3 Wallpaper, 4 Icons, 5
     * Request Icons, 6 Help, 7 separator, 8 to 10 secondary items. Code that calls setItemChecked
     * with 1, 3 or 4 depends on this order.
     */
    @Override
    protected final DrawerConfig createDrawerConfig(){
        DrawerHeader header = new DrawerHeader();
        header.title = "Header";
        DrawerSeparator separator = new DrawerSeparator();
        separator.title = "";
        // Item ids are what navigateToItem switches on: 101 to 106 for primary rows, 201, 204 and
        // 205 for secondary rows.
        DrawerEntry[] menu = {
                header,
                DrawerItem.create(101, "Home", ThemePrefs.getHomeIcon(), this),
                DrawerItem.create(102, "Apply", ThemePrefs.getApplyIcon(), this),
                DrawerItem.create(103, "Wallpaper", ThemePrefs.getWallpaperIcon(), this),
                DrawerItem.create(104, "Icons", ThemePrefs.getIconsIcon(), this),
                DrawerItem.create(105, "Request Icons", ThemePrefs.getRequestIcon(), this),
                DrawerItem.create(106, "Help", ThemePrefs.getHelpIcon(), this),
                separator,
                DrawerSecondaryItem.create(201, "Contact", true),
                DrawerSecondaryItem.create(204, "Rate Theme", false),
                DrawerSecondaryItem.create(205, "More Themes", false)
        };

        DrawerConfig config = new DrawerConfig();
        // Drawer style 1 selects activity_drawer; any other stored value selects
        // activity_drawer_no.
        if(SettingsPrefs.getDrawerStyle(this) == 1) config.layoutId = R.layout.activity_drawer;
        else config.layoutId = R.layout.activity_drawer_no;
        config.drawerLayoutId = R.id.drawer_layout;
        config.drawerListId = R.id.left_drawer;
        config.items = menu;
        config.shadowId = R.drawable.app_drawer_shadow;
        config.openDescription = R.string.theme_title;
        config.closeDescription = R.string.theme_title;
        // The adapter gets the same array as config.items, so rows and ids stay aligned.
        config.adapter = new DrawerAdapter(this, menu);
        return config;
    }

    @Override
    public final void navigateToItem(int id)
    {
        // Nothing leaves the licence check while it runs.
        if (!SettingsPrefs.isLicensed(this) && fragmentManager.findFragmentByTag("license") != null) return;
        // Called before the switch on every permitted navigation, including the two store links
        // and unknown ids, which otherwise do nothing.
        invalidateOptionsMenu();

        // Fragment cases replace the content without addToBackStack, so back from them goes
        // through onBackPressed's return to Home rather than a pop.
        switch (id) {
            case 101:
                Fragment homeFragment = new HomeFragment();
                fragmentManager.beginTransaction()
                        .replace(R.id.content_frame, homeFragment, "home")
                        .commit();
                break;

            case 102:
                // Show launcher list
                Fragment applyFragment = new LauncherListFragment();
                fragmentManager.beginTransaction()
                        .replace(R.id.content_frame, applyFragment, "launcher")
                        .commit();
                break;

            // This case follows the same connection and list checks as handleIntent's
            // SET_WALLPAPER branch, but with NoConnectionMenuCallback. It does not set
            // AppState.fromWallpaperIntent.
            case 103:
                if (!NetworkUtils.isConnected(this))
                {
                    // Build dialog for no connection
                    new com.afollestad.materialdialogs.d(this)
                            .a(getString(R.string.noconnection))
                            .b(getString(R.string.noconnection_msg))

                            .c("Okay")
                            .a(getResources().getColor(R.color.theme))
                            .a(new NoConnectionMenuCallback(this))
                            .b(getDialogTheme())
                            .b()
                            .show();

                } else
                {

                    if (WallpaperCache.wallpapers == null)
                    {
                        fragmentManager
                                .beginTransaction()
                                .replace(R.id.content_frame, new RetryFragment(), "retry")
                                .commit();

                    } else
                    {

                        Fragment newFragment = new WallpaperListFragment();
                        Bundle args = new Bundle();

                        wallpapers = WallpaperCache.wallpapers;

                        // Needs a non-empty list, the same as in handleIntent; cachedWallpaper is
                        // then saved with the instance state.
                        cachedWallpaper = (WallpaperCategory)wallpapers.get(0);

                        args.putSerializable("WallpaperFrag_data", cachedWallpaper.wallpapers);

                        newFragment.setArguments(args);

                        fragmentManager
                                .beginTransaction()
                                .replace(R.id.content_frame, newFragment, "wallpaper")
                                .commit();
                    }

                }
                break;

            case 104:
                Fragment iconFragment = new IconsFragment();
                fragmentManager.beginTransaction()

                        .replace(R.id.content_frame, iconFragment, "icons")
                        .commit();
                break;

            case 105:
                Fragment requestFragment = new IconRequestFragment();
                fragmentManager.beginTransaction()
                        .replace(R.id.content_frame, requestFragment, "iconrequest")
                        .commit();
                break;

            case 106:
                Fragment helpFragment = new HelpFragment();
                fragmentManager.beginTransaction()
                        .replace(R.id.content_frame, helpFragment, "help")
                        .commit();
                break;

            case 201:
                Fragment contactFragment = new ContactFragment();
                fragmentManager.beginTransaction()
                        .replace(R.id.content_frame, contactFragment, "contact")
                        .commit();
                break;

            // Ids 202 and 203 have no row in createDrawerConfig's menu; they open About and
            // Settings only when a caller passes them.
            case 202:
                Fragment aboutFragment = new AboutFragment();
                fragmentManager.beginTransaction()
                        .replace(R.id.content_frame, aboutFragment, "about")
                        .commit();
                break;

            case 203:
                Fragment settingsFragment = new SettingsFragment();
                fragmentManager.beginTransaction()
                        .replace(R.id.content_frame, settingsFragment, "settings")
                        .commit();
                break;

            case 204:
                // Opens this package's store page through the market scheme. If no activity
                // handles it, ActivityNotFoundException is caught and a toast shown.
                Intent marketIntent = new Intent(android.content.Intent.ACTION_VIEW)
                        .setData(Uri.parse("market://details?id=" + getPackageName()));
                try
                {
                    startActivity(marketIntent);
                }
                catch( ActivityNotFoundException e ) {
                    Toast.makeText(this, "Cannot Find Play Store to open",Toast.LENGTH_SHORT).show();
                }
                break;

            case 205:
                // Builds the developer page address from the R.string.play_store_dev_name
                // resource; a missing handler is caught the same way.
                Intent morethemesIntent = new Intent(android.content.Intent.ACTION_VIEW)
                        .setData(Uri.parse("https://play.google.com/store/apps/developer?id="+getString(R.string.play_store_dev_name)));
                try
                {
                    startActivity(morethemesIntent);
                }
                catch( ActivityNotFoundException e ) {
                    Toast.makeText(this, "Cannot Find Play Store to open",Toast.LENGTH_SHORT).show();
                }
                break;
        }

    }



    @Override
    public void onResume()
    {
        super.onResume();

        ThemePrefs.applyTheme(this);
    }


    @Override
    public void onBackPressed()
    {
        // Checked in order: an open drawer closes first, then an open wallpaper view is popped,
        // then any screen other than Home returns to Home, and only on Home does the default back
        // run.
        if(drawerLayout.isDrawerOpen(drawerList))
        {
            drawerLayout.closeDrawer(drawerList);
        }
        else if (AppState.wallpaperOpen)
        {
            // Pops the wallpaper view off the back stack. The lines after it restore the theme
            // toolbar color, the "Wallpaper" title and drawer row 3.
            fragmentManager.popBackStack();
            toolbar.setBackgroundColor(
                    getResources().getColor(R.color.theme));
            // A new tint manager turns status and navigation bar tinting back on for this
            // activity.
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setNavigationBarTintEnabled(true);
            AppState.setWallpaperOpen(false);
            toolbar.setTitle("Wallpaper");
            drawerList.setItemChecked(3, true);

        } else if (drawerList.getCheckedItemPosition() != 1)
        {
            // Main Layout
            fragmentManager
                    .beginTransaction()

                    .replace(R.id.content_frame, new HomeFragment(), "home")
                    .commit();

            drawerList.setItemChecked(1, true);
            toolbar.setTitle("Home");

        } else
        {
            // On Home this pops any stacked entry, such as the changelog, or leaves the activity
            // when the stack is empty.
            super.onBackPressed();
        }
    }

    /**
     * Returns the static handler, which is null until onCreate has run once.
     */
    public static Handler getHandler(){
        return handler;
    }

    @Override
    protected Dialog onCreateDialog(int id) {

        // Dialog id 1 builds the retry variant: retry body and Retry button. Any other id gets the
        // plain body and Buy button. Both get Quit, and a cancel listener.
        final boolean bRetry = id == 1;

        return new AlertDialog.Builder(this)
                .setTitle(R.string.unlicensed_dialog_title)
                .setIcon(R.drawable.theme_icon)
                .setMessage(bRetry ? R.string.unlicensed_dialog_retry_body : R.string.unlicensed_dialog_body)
                .setPositiveButton(bRetry ? R.string.retry_button : R.string.buy_button, new LicenseRetryListener(this, bRetry))
                .setNegativeButton(R.string.quit_button, new LicenseQuitListener(this))
                .setOnCancelListener(new LicenseCancelListener(this))
                .create();
    }


    /**
     * Shows the crop progress dialog under "DIALOG_CROP", the tag onUrisReady uses to find and
     * dismiss it.
     */
    @Override
    public final void onUriSaveStarted()
    {
        CropProgressDialog
                dialog = new CropProgressDialog();
        dialog.show(fragmentManager, "DIALOG_CROP");
        // The null check skips the outside-touch setting when the fragment's dialog does not exist
        // yet.
        if (dialog.getDialog() != null)
        {

            dialog.getDialog().setCanceledOnTouchOutside(false);

        }
    }

    /**
     * Requires either an empty list or at least two uris: index 0 is the image to crop and index 1
     * is where the crop is written.
     */
    @Override
    public final void onUrisReady(List uris)
    {
        CropProgressDialog
                dialog = (CropProgressDialog) fragmentManager.findFragmentByTag("DIALOG_CROP");
        if (dialog != null)
        {
            dialog.progressDialog.dismiss();
        }
        // An empty list means the write failed (SaveUrisTask has said so): no crop.
        if (uris.isEmpty()) return;
        // With exactly one entry, uris.get(1) below throws IndexOutOfBoundsException.
        Uri src = (Uri) uris.get(0);
        Uri dest = (Uri) uris.get(1);
        CropRequest newIntent = new CropRequest(src);
        newIntent.cropIntent.putExtra("output", dest);
        // Aspect and maximum size both come from the wallpaper dimensions. For 1080 by 1920, the
        // crop box keeps a 1080:1920 ratio and the output is capped at 1080 by 1920.
        int aspectX = WallpaperDimensions.width;
        int aspectY = WallpaperDimensions.height;
        newIntent.cropIntent.putExtra("aspect_x", aspectX);
        newIntent.cropIntent.putExtra("aspect_y", aspectY);
        int maxX = WallpaperDimensions.width;
        int maxY = WallpaperDimensions.height;
        newIntent.cropIntent.putExtra("max_x", maxX);
        newIntent.cropIntent.putExtra("max_y", maxY);
        // The class is set explicitly, so the request goes to CropImageActivity; the result
        // returns to onActivityResult under Crop.REQUEST_CROP.
        newIntent.cropIntent.setClass(this, CropImageActivity.class);
        startActivityForResult(newIntent.cropIntent, Crop.REQUEST_CROP);
    }


    /**
     * Acts only on a successful crop; cancelled crops and other request codes do nothing beyond
     * the super call.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // The crop screen started by onUrisReady wrote the wallpaper to its "output" uri.
        if (requestCode == Crop.REQUEST_CROP && resultCode == RESULT_OK)
        {
            try
            {
                // Reads back the "output" uri from the result data and streams that file into the
                // system wallpaper.
                WallpaperManager.getInstance(this).setStream(getContentResolver().openInputStream((Uri) data.getParcelableExtra("output")));
                Toast.makeText(this, "Wallpaper set", Toast.LENGTH_SHORT).show();
            } catch (IOException e)
            {
                com.a.a.d.a(e);
                // Covers read and set failures; FileNotFoundException from openInputStream is an
                // IOException and lands here too.
                Toast.makeText(this, "Wallpaper could not be set", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Shows the export progress under "DIALOG_ICON", the tag onExportFinished looks it up by.
     */
    @Override
    public final void onExportStarted()
    {
        ExportProgressDialog
                dialog = new ExportProgressDialog();
        dialog.show(fragmentManager, "DIALOG_ICON");
        if (dialog.getDialog() != null)
        {
            dialog.getDialog().setCanceledOnTouchOutside(false);

        }
    }

    /**
     * Dismisses the export progress and offers the zip through a send chooser, with the request
     * text from building as the mail body.
     */
    @Override
    public final void onExportFinished(StringBuilder building)
    {
        ExportProgressDialog
                dialog = (ExportProgressDialog) fragmentManager.findFragmentByTag("DIALOG_ICON");
        if (dialog != null)
        {
            dialog.progressDialog.dismiss();
        }
        Intent i = new Intent(
                "android.intent.action.SEND");
        // The file name is built from device and release, so the zip must already exist under that
        // name. For example, device abc on release 9 gives exportPath/abc-9.zip.
        Uri uriZip = Uri.parse("file://" + IconRequestFragment.exportPath + "/" + Build.DEVICE + "-" + Build.VERSION.RELEASE + ".zip");
        String[] email = {getString(R.string.app_email)};
        i.setType("application/zip");
        i.putExtra(android.content.Intent.EXTRA_STREAM, uriZip);
        i.putExtra(
                android.content.Intent.EXTRA_EMAIL, email);
        i.putExtra(android.content.Intent.EXTRA_SUBJECT,
                "Icon Request for " + getString(R.string.app_name));
        i.putExtra(
                android.content.Intent.EXTRA_TEXT, building.toString());
        i.addFlags(268435456);
        try
        {
            // Wrapping in a chooser lets the user pick the sending app; with none available, the
            // catch shows a toast.
            startActivity(Intent.createChooser(i,
                    "Send mail..."));

        } catch (ActivityNotFoundException ex)
        {
            com.a.a.d.a(ex);
            Toast
                    .makeText(MainActivity.this,
                            "There are no email clients installed.",
                            Toast.LENGTH_SHORT)
                    .show();
        }
    }

    /**
     * Must come before onTimeout or onFileSaved, which both dismiss loadingDialog and need it
     * non-null. The dialog cannot be cancelled, so one of them has to close it.
     */
    @Override
    public final void onFileSaveStarted()
    {
        loadingDialog = new ProgressDialog(this);
        loadingDialog
                .setMessage("Grabbing Wall From Cloud");
        loadingDialog.setCancelable(false);
        loadingDialog.show();
    }

    /**
     * Ends the save flow started by onFileSaveStarted without a file.
     */
    @Override
    public final void onTimeout()
    {
        loadingDialog.dismiss();
        Toast.makeText(this,
                "Wallpaper cannot be retrieved. Try again later",
                Toast.LENGTH_LONG).show();
    }

    /**
     * Ends the save flow and shows the saved file's path.
     */
    @Override
    public final void onFileSaved(File f)
    {
        loadingDialog.dismiss();
        Toast.makeText(this,
                "Wallpaper Saved To, " + f.toString() + "!",
                Toast.LENGTH_LONG).show();
    }

    /**
     * A separate field from loadingDialog, so a download and a save each own their own dialog. It
     * must run before onProgressChanged and onLoadingFinished.
     */
    @Override
    public final void onLoadingStarted()
    {
        progressBarDialog = new ProgressDialog(this);
        progressBarDialog
                .setMessage("Grabbing Wall From Cloud");
        progressBarDialog.setProgressStyle(
                ProgressDialog.STYLE_HORIZONTAL);
        progressBarDialog.setProgress(0);
        progressBarDialog.setCancelable(false);
        progressBarDialog.show();
    }

    /**
     * Converts a count to a percentage, so the dialog's default maximum of 100 fits.
     */
    @Override
    public final void onProgressChanged(int progress, int total)
    {
        // Float math avoids integer truncation: 3 of 8 gives 37.5, rounded to 38.
        progressBarDialog.setProgress(Math
                .round(100f * progress / total));
    }

    /**
     * Closes the dialog opened in onLoadingStarted.
     */
    @Override
    public final void onLoadingFinished()
    {
        progressBarDialog.dismiss();
    }

}
