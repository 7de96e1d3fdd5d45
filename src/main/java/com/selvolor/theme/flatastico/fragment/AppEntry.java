package com.selvolor.theme.flatastico.fragment;

import android.graphics.drawable.Drawable;

/**
 * One launchable app on the request screen; selected apps go into the export.
 */
final class AppEntry {
	boolean selected;
	final String label;
	final String packageName;
	final String activityName;
	/**
	 * A BitmapDrawable, as the export writes it out as PNG.
	 */
	final Drawable icon;

	AppEntry(String label, String packageName, String activityName, Drawable icon) {
		this.label = label;
		this.packageName = packageName;
		this.activityName = activityName;
		this.icon = icon;
	}
}
