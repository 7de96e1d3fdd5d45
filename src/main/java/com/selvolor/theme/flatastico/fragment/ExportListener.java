/*
 * Receives the start and end of an icon export; IconPackExportTask calls both on the main thread.
 */
package com.selvolor.theme.flatastico.fragment;

public interface ExportListener {
	public void onExportFinished(StringBuilder message);

	public void onExportStarted();
}
