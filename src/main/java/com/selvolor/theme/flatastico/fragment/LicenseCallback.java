/*
 * Receives the result of the licence check started by LicenseFragment. A licensed result is saved
 * in SettingsPrefs and shown in a toast, and LicenseDelayRunnable follows 1.5 seconds later. An
 * error result posts a ShowDialogRunnable on MainActivity's handler. Each path does nothing once
 * the activity is finishing.
 */
package com.selvolor.theme.flatastico.fragment;

import android.os.Handler;
import android.widget.Toast;

import com.selvolor.theme.flatastico.MainActivity;
import com.selvolor.theme.flatastico.licensing.LicenseResultListener;
import com.selvolor.theme.flatastico.util.SettingsPrefs;

final class LicenseCallback implements LicenseResultListener {
	final LicenseFragment owner;

	private LicenseCallback(LicenseFragment licenseFragment) {
		owner = licenseFragment;
	}

	/**
	 * The byte is ignored; this forwards to the private constructor and is the form
	 * LicenseFragment uses.
	 */
	LicenseCallback(LicenseFragment licenseFragment, byte unused) {
		this(licenseFragment);
	}

	@Override
	public final void onLicensed() {
		if (owner.activity.isFinishing()) {
			return;
		}
		SettingsPrefs.setLicensed(owner.activity, true);
		Toast.makeText(owner.activity, "App has been Licensed. Thank you for purchasing",
				Toast.LENGTH_SHORT).show();

		Handler handler = new Handler();
		// A no-argument Handler binds to the calling thread's looper, so onLicensed must run on a
		// thread that has one.
		handler.postDelayed(new LicenseDelayRunnable(this), 1500);

	}

	@Override
	public final void onLicenseError(int reason) {
		Integer.toString(reason);
		if (owner.activity.isFinishing()) {
			return;
		}

		// Only whether reason equals 291 is passed on: a match makes ShowDialogRunnable show
		// dialog 1, and any other value shows dialog 0.
		MainActivity.getHandler().post(new ShowDialogRunnable(owner, (reason == 291)));
	}

	@Override
	public final void onAccessError(int reason) {
		Integer.toString(reason);
		if (owner.activity.isFinishing()) {
			return;
		}

		MainActivity.getHandler().post(new ShowDialogRunnable(owner, (reason == 291)));

	}
}
