/*
 * Immutable data for one LauncherAdapter row. An iconRes of 0 or less shows no icon, and installed
 * sets both the label text and its enabled state.
 */
package com.selvolor.theme.flatastico.fragment.adapter;

/**
 * One row of the launcher list.
 */
public final class LauncherItem {
    public final String name;
    public final int iconRes;
    public final String details;
    public final boolean installed;

    public LauncherItem(String name, int iconRes, String details, boolean installed) {
        this.name = name;
        this.iconRes = iconRes;
        this.details = details;
        this.installed = installed;
    }
}
