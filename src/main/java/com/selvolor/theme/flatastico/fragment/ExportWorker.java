package com.selvolor.theme.flatastico.fragment;

import java.io.File;

/**
 * Creates the export and zip folders on external storage for the owner's export.
 */
final class ExportWorker implements Runnable {
	final IconPackExporter owner;

	ExportWorker(IconPackExporter exporter) {
		owner = exporter;
	}

	@Override
	public final void run() {
		new File(IconPackExporter.exportDir).mkdirs();
		new File(IconPackExporter.zipDir).mkdirs();
	}
}
