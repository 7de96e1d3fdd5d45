/*
 * Restarts the app through AppRestarter, reaching the activity through the callback's owning
 * LicenseFragment.
 */
package com.selvolor.theme.flatastico.fragment;

import com.selvolor.theme.flatastico.util.AppRestarter;

final class LicenseDelayRunnable implements Runnable {

	final LicenseCallback owner;

	LicenseDelayRunnable(LicenseCallback licenseCallback) {
		this.owner = licenseCallback;
	}

	@Override
	public final void run() {
		AppRestarter.restart(owner.owner.activity, 1);

	}

}
