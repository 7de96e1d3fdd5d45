/*
 * Builds an icon request in the background from the apps marked selected on the IconPackExporter.
 * For each selected app it writes the icon as a PNG into the export directory, adds an
 * appfilter.xml entry, and collects request text with the device, component and store link. When
 * at least one app was selected, the directory is zipped into the zip directory and then deleted.
 * The exporter's listener, if set, is told before the work starts. When the work ends it receives
 * the request text, or null if appfilter.xml could not be written, both on the main thread.
 */
package com.selvolor.theme.flatastico.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Build;

import com.selvolor.theme.flatastico.core.wallpaper.WallpaperUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;

final class IconPackExportTask extends AsyncTask {
	final IconPackExporter owner;

	private IconPackExportTask(IconPackExporter parent) {
		owner = parent;
	}

	/**
	 * The byte argument is ignored; this constructor only forwards to the private one.
	 */
	IconPackExportTask(IconPackExporter parent, byte unused) {
		this(parent);
	}

	@Override
	protected final Object doInBackground(Object[] args) {
		return exportIconPack();
	}

	@Override
	protected final void onPostExecute(Object result) {
		StringBuilder message = (StringBuilder) result;
		if (owner.listener != null) {
			owner.listener.onExportFinished(message);
		}
	}

	@Override
	protected final void onPreExecute() {
		if (owner.listener != null) {
			owner.listener.onExportStarted();
		}
	}

	private StringBuilder exportIconPack() {

		// When the activity can write, an ExportWorker for the same exporter starts on its own
		// thread, and this method carries on without waiting for it.
		if (WallpaperUtils.canWrite(owner.getActivity())) {
			(new Thread(new ExportWorker(owner))).start();
		}

		File exportDirectiory = new File(IconPackExporter.exportDir);

		File zipDirectory = new File(IconPackExporter.zipDir + "/");

		// The zip directory is deleted before both directories are created again, so both exist
		// for the writes below.
		IconPackExporter.deleteRecursively(zipDirectory);

		exportDirectiory.mkdirs();
		zipDirectory.mkdirs();

		// i counts the selected apps handled in the loop. It decides below whether appfilter.xml
		// and the zip are made at all.
		int i = 0;
		StringBuilder mailResult = new StringBuilder();
		StringBuilder appfilterString = new StringBuilder();

		mailResult.append("I am using " + Build.DEVICE
				+ " with Android version " + Build.VERSION.RELEASE + "\n\n");

		mailResult
				.append("Please add these apps to your list of request :"
						+ "\n\n");
		// Only selected apps are included. The PNG name and the drawable attribute both come from
		// the label, lowercased with all but letters, digits and underscores turned to underscores
		// ("My App" becomes "my_app"), so the two must stay in step.
		for (int j = 0; j < owner.apps.size(); j++) {
			if (owner.apps.get(j).selected) {
				appfilterString
						.append("<!-- "
								+ owner.apps.get(j).label
								+ " -->"
								+ "\n<item component=\"ComponentInfo{"
								+ owner.apps.get(j).packageName
								+ "/"
								+ owner.apps.get(j).activityName
								+ "}\" drawable=\""
								+ owner.apps.get(j).label.replaceAll("[^A-Za-z0-9_]", "_")
										.toLowerCase() + "\"/>\n");

				mailResult.append(owner.apps.get(j).label + "\n");
				mailResult.append(owner.apps.get(j).packageName + "/"
						+ owner.apps.get(j).activityName + "\n");
				mailResult.append("https://play.google.com/store/apps/details?id="
						+ owner.apps.get(j).packageName + "\n");
				mailResult.append("\n");
				mailResult.append("\n");

				FileOutputStream out = null;
				// The cast assumes every selected app's icon is a BitmapDrawable. Any other
				// drawable throws ClassCastException and ends the task.
				Bitmap appIcon = ((BitmapDrawable) owner.apps.get(j).icon)
						.getBitmap();
				try {

					out = new FileOutputStream(IconPackExporter.exportDir
							+ "/"
							+ owner.apps.get(j).label.replaceAll("[^A-Za-z0-9_]", "_")
									.toLowerCase() + ".png");
					// A failure to open or write the file is swallowed. The app still counts in i
					// and still appears in the request text and appfilter, only without its PNG.
					appIcon.compress(Bitmap.CompressFormat.PNG, 100, out);
					out.flush();
					out.close();

				} catch (FileNotFoundException e) {
				} catch (IOException e) {
				}

				i++;
			}
		}
		// With nothing selected, no appfilter.xml or zip is made, and the request text holds only
		// the two header lines.
		if (i != 0) {

			try {
				FileWriter out = new FileWriter(IconPackExporter.exportDir
						+ "/appfilter.xml");

				BufferedWriter opBuffWriter = new BufferedWriter(out);

				opBuffWriter.write(appfilterString.toString());
				opBuffWriter.close();
			} catch (Exception e) {
				// A failed write returns null and skips both the zip and the cleanup;
				// onPostExecute then hands null to the listener.
				return null;
			}

			// The zip is named from the device and release. For example, device "hammerhead" on
			// release "5.0" gives "hammerhead-5.0.zip". The export directory is deleted only after
			// zipping.
			IconPackExporter.zip(IconPackExporter.exportDir, IconPackExporter.zipDir
					+ "/" + Build.DEVICE + "-" + Build.VERSION.RELEASE
					+ ".zip");

			IconPackExporter.deleteRecursively(exportDirectiory);

		}

		return mailResult;

	}
}
