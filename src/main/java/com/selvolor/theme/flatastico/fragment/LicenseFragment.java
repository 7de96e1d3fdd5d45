/*
 * Shows the licence screen and, once the activity exists, runs a licence check whose outcome goes
 * to LicenseCallback. The policy is built from the salt, the package name and the device's
 * ANDROID_ID. The activity kept in onAttach is what the callback and its runnables use for prefs,
 * toasts, the restart and dialogs.
 */
package com.selvolor.theme.flatastico.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selvolor.theme.flatastico.R;
import com.selvolor.theme.flatastico.ThemeApp;
import com.selvolor.theme.flatastico.licensing.LicenseChecker;
import com.selvolor.theme.flatastico.licensing.LicenseParams;
import com.selvolor.theme.flatastico.licensing.LicensePolicy;

public final class LicenseFragment extends Fragment {
	/**
	 * Package-private so LicenseCallback, LicenseDelayRunnable and ShowDialogRunnable can reach
	 * it. It is set in onAttach and never cleared here.
	 */
	Activity activity;

	private LicenseChecker licenseChecker;

	// Placeholder salt
	private static final byte[] salt = new byte[] { 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0 };

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
	}

	private void trackScreenView() {
		ThemeApp.getTracker()
				.a(com.google.a.a.a.aq.b().a("&cd", "license")
						.a());
	}

	@Override
	public void onResume() {
		super.onResume();
		trackScreenView();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_license, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		String deviceId = Settings.Secure.getString(activity.getContentResolver(),
				Settings.Secure.ANDROID_ID);
		LicenseCallback licenseCheckerCallback = new LicenseCallback(this, (byte) 0);
		licenseChecker = new LicenseChecker(
				activity,
				(new LicensePolicy(activity, new LicenseParams(salt,
						activity.getPackageName(), deviceId))),
				"YOUR_BASE64_ENCODED_PUBLIC_KEY");

		licenseChecker.checkAccess(licenseCheckerCallback);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// licenseChecker is assigned only in onActivityCreated, so this call assumes that method
		// ran before the fragment is destroyed.
		licenseChecker.destroy();
	}
}
