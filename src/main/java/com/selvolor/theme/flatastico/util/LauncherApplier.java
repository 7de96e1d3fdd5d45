/*
 * Every apply method has the same shape. missing() first checks the launcher, or its Pro or trial
 * variant, through isInstalled. If the launcher is absent, missing() shows a toast, opens the
 * store page and the method stops. Otherwise the method builds that launcher's request and hands
 * it to start, which opens it as a new-task activity or shows a toast that the launcher could not
 * be opened. GO, Next, Inspire, Solo and TSF instead broadcast their theme request and then only
 * open the launcher's own start screen. Action's request travels inside its launch intent.
 */
package com.selvolor.theme.flatastico.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

import com.selvolor.theme.flatastico.R;

/**
 * Sends each launcher its own "apply icon theme" request for this package. A launcher that is
 * missing is announced and its store page opened instead.
 */
public final class LauncherApplier {
    /**
     * Package names of the launchers: isInstalled looks them up, and missing uses them as the
     * store ids.
     */
    static final String ACTION = "com.actionlauncher.playstore";
    static final String ADW = "org.adw.launcher";
    static final String ADW_EX = "org.adwfreak.launcher";
    static final String APEX = "com.anddoes.launcher";
    static final String ATOM = "com.dlto.atom.launcher";
    static final String AVIATE = "com.tul.aviate";
    static final String GO = "com.gau.go.launcherex";
    static final String INSPIRE = "com.bam.android.inspirelauncher";
    static final String KK = "com.kk.launcher";
    static final String LUCID = "com.powerpoint45.launcher";
    static final String NEXT = "com.gtp.nextlauncher";
    static final String NEXT_TRIAL = "com.gtp.nextlauncher.trial";
    static final String NINE = "com.gridappsinc.launcher";
    static final String NOVA = "com.teslacoilsw.launcher";
    static final String SOLO = "home.solo.launcher.free";
    static final String SMART = "ginlemon.flowerfree";
    static final String SMART_PRO = "ginlemon.flowerpro";
    static final String TSF = "com.tsf.shell";

    /** GO and Next both take their icon theme from this broadcast. */
    static final String GO_THEME_ACTION = "com.gau.go.launcherex.MyThemes.mythemeaction";

    /**
     * Only static helpers, so no instance is ever made.
     */
    private LauncherApplier() {
    }

    /** Smart Launcher Pro and the Next trial count as their launcher, as the apply calls use them. */
    public static boolean isInstalled(Context context, String pkg) {
        // && binds tighter than ||, so this means: the package itself, or Smart with Pro present,
        // or Next with the trial present. For example, isInstalled(SMART) is true when only Pro is
        // installed.
        return has(context, pkg) || SMART.equals(pkg) && has(context, SMART_PRO)
                || NEXT.equals(pkg) && has(context, NEXT_TRIAL);
    }

    private static boolean has(Context context, String pkg) {
        try {
            // Flags 0 asks for no extra details; only whether the lookup throws matters.
            context.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void applyAction(Context context) {
        if (missing(context, "Action", ACTION)) {
            return;
        }
        // This launch intent can be null. Then no extra is added, and start reports the failure
        // with a toast.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(ACTION);
        if (intent != null) {
            intent.putExtra("apply_icon_pack", context.getPackageName());
        }
        start(context, "Action", intent);
    }

    public static void applyAdw(Context context) {
        if (missing(context, "ADW", ADW)) {
            return;
        }
        Intent intent = new Intent("org.adw.launcher.SET_THEME");
        intent.putExtra("org.adw.launcher.theme.NAME", context.getPackageName());
        start(context, "ADW", intent);
    }

    public static void applyAdwEx(Context context) {
        if (missing(context, "ADW/EX", ADW_EX)) {
            return;
        }
        Intent intent = new Intent("org.adwfreak.launcher.SET_THEME");
        intent.putExtra("org.adwfreak.launcher.theme.NAME", context.getPackageName());
        start(context, "ADW/EX", intent);
    }

    public static void applyApex(Context context) {
        if (missing(context, "Apex", APEX)) {
            return;
        }
        Intent intent = new Intent("com.anddoes.launcher.SET_THEME");
        intent.putExtra("com.anddoes.launcher.THEME_PACKAGE_NAME", context.getPackageName());
        start(context, "Apex", intent);
    }

    public static void applyAtom(Context context) {
        if (missing(context, "Atom", ATOM)) {
            return;
        }
        Intent intent = new Intent(
                "com.dlto.atom.launcher.intent.action.ACTION_VIEW_THEME_SETTINGS");
        // Binding the intent to the launcher's package keeps another app that handles the same
        // action from receiving it.
        intent.setPackage(ATOM);
        intent.putExtra("packageName", context.getPackageName());
        start(context, "Atom", intent);
    }

    public static void applyAviate(Context context) {
        if (missing(context, "Aviate", AVIATE)) {
            return;
        }
        Intent intent = new Intent("com.tul.aviate.SET_THEME");
        intent.setPackage(AVIATE);
        intent.putExtra("THEME_PACKAGE", context.getPackageName());
        start(context, "Aviate", intent);
    }

    public static void applyGo(Context context) {
        if (missing(context, "GO", GO)) {
            return;
        }
        // The broadcast carries the theme. The launch intent that follows only brings GO to the
        // front, and start reports a null one.
        context.sendBroadcast(goThemeIntent(context));
        start(context, "GO", context.getPackageManager().getLaunchIntentForPackage(GO));
    }

    public static void applyInspire(Context context) {
        if (missing(context, "Inspire", INSPIRE)) {
            return;
        }
        Intent intent = new Intent("com.bam.android.inspirelauncher.action.ACTION_SET_THEME");
        intent.putExtra("icon_pack_name", context.getPackageName());
        context.sendBroadcast(intent);
        start(context, "Inspire", context.getPackageManager().getLaunchIntentForPackage(INSPIRE));
    }

    public static void applyKk(Context context) {
        if (missing(context, "KK", KK)) {
            return;
        }
        Intent intent = new Intent("com.kk.launcher.APPLY_ICON_THEME");
        intent.putExtra("com.kk.launcher.theme.EXTRA_PKG", context.getPackageName());
        intent.putExtra("com.kk.launcher.theme.EXTRA_NAME", appName(context));
        start(context, "KK", intent);
    }

    public static void applyLucid(Context context) {
        if (missing(context, "Lucid", LUCID)) {
            return;
        }
        Intent intent = new Intent("com.powerpoint45.action.APPLY_THEME");
        intent.putExtra("icontheme", context.getPackageName());
        start(context, "Lucid", intent);
    }

    public static void applyNext(Context context) {
        // When the trial is installed, its package is used both for the check and for the launch;
        // otherwise the full Next is used.
        String pkg = isInstalled(context, NEXT_TRIAL) ? NEXT_TRIAL : NEXT;
        if (missing(context, "Next", pkg)) {
            return;
        }
        // Next gets the same broadcast as GO, built by goThemeIntent.
        context.sendBroadcast(goThemeIntent(context));
        start(context, "Next", context.getPackageManager().getLaunchIntentForPackage(pkg));
    }

    public static void applyNine(Context context) {
        if (missing(context, "Nine", NINE)) {
            return;
        }
        Intent intent = new Intent("com.gridappsinc.launcher.action.THEME");
        intent.putExtra("iconpkg", context.getPackageName());
        intent.putExtra("launch", true);
        start(context, "Nine", intent);
    }

    public static void applyNova(Context context) {
        if (missing(context, "Nova", NOVA)) {
            return;
        }
        Intent intent = new Intent("com.teslacoilsw.launcher.APPLY_ICON_THEME");
        intent.setPackage(NOVA);
        intent.putExtra("com.teslacoilsw.launcher.extra.ICON_THEME_TYPE", "GO");
        intent.putExtra("com.teslacoilsw.launcher.extra.ICON_THEME_PACKAGE",
                context.getPackageName());
        start(context, "Nova", intent);
    }

    public static void applySolo(Context context) {
        if (missing(context, "Solo", SOLO)) {
            return;
        }
        Intent intent = new Intent("home.solo.launcher.free.APPLY_THEME");
        intent.putExtra("EXTRA_PACKAGENAME", context.getPackageName());
        intent.putExtra("EXTRA_THEMENAME", appName(context));
        context.sendBroadcast(intent);
        start(context, "Solo", context.getPackageManager().getLaunchIntentForPackage(SOLO));
    }

    public static void applySmart(Context context) {
        // Pro wins when both are installed, and the intent below is then bound to whichever
        // package was picked.
        String pkg = isInstalled(context, SMART_PRO) ? SMART_PRO : SMART;
        if (missing(context, "Smart", pkg)) {
            return;
        }
        Intent intent = new Intent("ginlemon.smartlauncher.setGSLTHEME");
        intent.setPackage(pkg);
        intent.putExtra("package", context.getPackageName());
        start(context, "Smart", intent);
    }

    public static void applyTsf(Context context) {
        if (missing(context, "TSF", TSF)) {
            return;
        }
        Intent intent = new Intent("com.tsf.shell.themes");
        intent.putExtra("package", context.getPackageName());
        // TSF, like GO and Solo, receives the theme by broadcast and is then only opened.
        context.sendBroadcast(intent);
        start(context, "TSF", context.getPackageManager().getLaunchIntentForPackage(TSF));
    }

    private static Intent goThemeIntent(Context context) {
        Intent intent = new Intent(GO_THEME_ACTION);
        // GO and Next get identical extras, since both call this one helper.
        intent.putExtra("type", 1);
        intent.putExtra("pkgname", context.getPackageName());
        return intent;
    }

    private static String appName(Context context) {
        // The app's label as the user sees it, for the launchers (KK and Solo) that take a theme
        // name as well as the package.
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    /**
     * True when the launcher is not installed; the user is then told so and sent to its store
     * page.
     */
    private static boolean missing(Context context, String name, String pkg) {
        if (isInstalled(context, pkg)) {
            return false;
        }
        Toast.makeText(context, context.getString(R.string.launcher_missing, name),
                Toast.LENGTH_SHORT).show();
        // The checked package becomes the store id; for example, a missing Action opens the
        // details page for the ACTION constant.
        Intent store = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg));
        // Starting an activity from a context that is not an Activity needs NEW_TASK.
        store.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(store);
        } catch (ActivityNotFoundException | SecurityException e) {
            Toast.makeText(context, R.string.launcher_no_store, Toast.LENGTH_SHORT).show();
        }
        return true;
    }

    private static void start(Context context, String name, Intent intent) {
        // A null intent, for example a launch intent the package manager could not give, goes
        // straight to the failure toast.
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
                // Returning here skips the failure toast, which only a null intent or one of the
                // caught exceptions reaches.
                return;
            } catch (ActivityNotFoundException | SecurityException e) {
                // reported below
            }
        }
        Toast.makeText(context, context.getString(R.string.launcher_apply_failed, name),
                Toast.LENGTH_SHORT).show();
    }
}
