package com.selvolor.theme.flatastico.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;

import com.selvolor.theme.flatastico.R;
import com.selvolor.theme.flatastico.ThemeApp;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Retained, view-less fragment holding the app list of the request screen across recreation,
 * and the folders and file helpers of the export.
 */
public class IconPackExporter extends Fragment {
	static String exportDir;
	static String zipDir;
	final List<AppEntry> apps = new ArrayList<AppEntry>();
	ExportListener listener;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		listener = (ExportListener) activity;
	}

	@Override
	public void onDetach() {
		super.onDetach();
		listener = null;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRetainInstance(true);
		// <external storage>/<main folder>/<theme folder>/export and .../zip
		File base = ThemeApp.getAppDirectory();
		exportDir = new File(base, getResources().getString(R.string.export_external_storage_folder)).getPath();
		zipDir = new File(base, getResources().getString(R.string.zip_external_storage_folder)).getPath();
		IconRequestFragment.exportPath = zipDir;
	}

	/**
	 * Deletes the file, or the folder with everything in it; true if it is gone.
	 */
	static boolean deleteRecursively(File file) {
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				deleteRecursively(child);
			}
		}
		return file.delete() || !file.exists();
	}

	/**
	 * Writes the files of srcDir (not its sub-folders) into a new archive zipFile; false on error.
	 */
	static boolean zip(String srcDir, String zipFile) {
		File[] files = new File(srcDir).listFiles();
		if (files == null) {
			return false;
		}
		byte[] buffer = new byte[8192];
		try {
			ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipFile));
			try {
				for (File file : files) {
					if (!file.isFile()) {
						continue;
					}
					out.putNextEntry(new ZipEntry(file.getName()));
					InputStream in = new FileInputStream(file);
					try {
						for (int n; (n = in.read(buffer)) > 0;) {
							out.write(buffer, 0, n);
						}
					} finally {
						in.close();
					}
					out.closeEntry();
				}
			} finally {
				out.close();
			}
			return true;
		} catch (IOException e) {
			Log.e("IconPackExporter", "zip failed: " + zipFile, e);
			return false;
		}
	}
}
