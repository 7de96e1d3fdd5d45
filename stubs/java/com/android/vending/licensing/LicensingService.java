// Stand-in for Google Play's licensing service (com.android.vending.licensing.ILicensingService with
// its ILicenseResultListener), which cannot be had here. It answers every request NOT_LICENSED, unsigned
// and asynchronously (posted to the main looper, never from within checkLicense); nothing makes it
// answer anything else.
package com.android.vending.licensing;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public final class LicensingService {
    public static final int NOT_LICENSED = 561;

    private static final String TAG = "LicensingService";

    /** Receives the answer, as Play's ILicenseResultListener does. */
    public interface ResultListener {
        void verifyLicense(int responseCode, String signedData, String signature);
    }

    private LicensingService() {
    }

    public static void checkLicense(final long nonce, final String packageName, final ResultListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "Request " + nonce + " for " + packageName + ": not licensed");
                listener.verifyLicense(NOT_LICENSED, null, null);
            }
        });
    }
}
