/*
 * Shows a managed dialog on the licence fragment's activity: id 1 when the flag is set, id 0
 * otherwise. LicenseCallback posts it to MainActivity's handler.
 */
package com.selvolor.theme.flatastico.fragment;

final class ShowDialogRunnable implements Runnable {

	final LicenseFragment owner; 
	final boolean show; 

	ShowDialogRunnable(LicenseFragment licenseFragment, boolean show) {
		this.owner = licenseFragment;
		this.show = show;
	}

	@Override
	public final void run() {
		owner.activity.showDialog(this.show ? 1 : 0);
	}

}
