/*
 * Runs one request per checkAccess call. Each request gets a random nonce and a ten-second timeout
 * posted on the main-looper handler. Whichever comes first settles the request through
 * Check.finish: the service's answer, reposted to the main thread, or the timeout. handleResponse
 * then turns a LICENSED answer whose signature or fields do not match into NOT_LICENSED, and sends
 * codes outside the three decisions to onAccessError. Otherwise it lets the policy choose between
 * onLicensed and onLicenseError. The destroyed flag is shared by every Check, so once destroy has
 * run no later result reaches a listener.
 */
package com.selvolor.theme.flatastico.licensing;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.util.Log;

import com.android.vending.licensing.LicensingService;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

/**
 * Asks the licensing service about this package, verifies a LICENSED answer against the public key,
 * lets the policy decide and tells the listener on the main thread. Call from the main thread.
 */
public final class LicenseChecker {
    private static final String TAG = "LicenseChecker";
    /**
     * After ten seconds the pending Check runs as its own timeout and reports RETRY.
     */
    private static final int TIMEOUT_MS = 10000;
    /**
     * One shared generator gives each Check its nonce, which verify then requires to appear in the
     * signed data.
     */
    private static final SecureRandom RANDOM = new SecureRandom();

    private final LicensePolicy policy;
    private final String packageName;
    private final PublicKey publicKey;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set by destroy and read by every Check.finish, so a result already on its way is dropped as
     * well.
     */
    private boolean destroyed;

    public LicenseChecker(Context context, LicensePolicy policy, String encodedPublicKey) {
        this.policy = policy;
        // Taken from the policy's params so that verify compares the signed data against the same
        // package the request was made for.
        this.packageName = policy.params.packageName;
        this.publicKey = decodePublicKey(encodedPublicKey);
    }

    /** An unreadable key is kept as null: then no LICENSED answer can verify. */
    private static PublicKey decodePublicKey(String encodedPublicKey) {
        try {
            // Base64.decode throws IllegalArgumentException on bad input, and the catch turns that
            // into a null key, just as it does for a bad key spec.
            byte[] encoded = Base64.decode(encodedPublicKey, Base64.DEFAULT);
            return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(encoded));
        } catch (IllegalArgumentException | GeneralSecurityException e) {
            Log.w(TAG, "Public key cannot be read; licensed answers will not verify", e);
            return null;
        }
    }

    public void checkAccess(LicenseResultListener listener) {
        Check check = new Check(listener);
        // The timeout is posted before the request, so even an immediate answer or failure finds
        // it there and finish can remove it.
        handler.postDelayed(check, TIMEOUT_MS);
        try {
            LicensingService.checkLicense(check.nonce, packageName, check);
        } catch (RuntimeException e) {
            Log.w(TAG, "Licensing service failed", e);
            // A service that throws at once is reported as RETRY, and finish removes the timeout
            // posted above.
            check.finish(LicensePolicy.RETRY, null, null);
        }
    }

    /** Drops pending checks; their listeners are not called any more. */
    public void destroy() {
        destroyed = true;
        // Removing every callback drops pending timeouts and reposted answers alike, so neither
        // can call a listener later.
        handler.removeCallbacksAndMessages(null);
    }

    private void handleResponse(Check check, int response, String signedData, String signature) {
        // Only a LICENSED answer must carry a valid signature. For example, LICENSED with null
        // signedData fails verify and goes on as NOT_LICENSED.
        if (response == LicensePolicy.LICENSED && !verify(check.nonce, response, signedData, signature)) {
            Log.w(TAG, "Licensed answer did not verify");
            response = LicensePolicy.NOT_LICENSED;
        }
        // Any other code skips the policy, so its lastResponse keeps the value from the previous
        // decision.
        if (response != LicensePolicy.LICENSED && response != LicensePolicy.NOT_LICENSED
                && response != LicensePolicy.RETRY) {
            check.listener.onAccessError(response);
            return;
        }
        // The policy must record the answer before allowAccess and getLastResponse are read,
        // because both read the value stored here.
        policy.processServerResponse(response);
        if (policy.allowAccess()) {
            check.listener.onLicensed();
        } else {
            check.listener.onLicenseError(policy.getLastResponse());
        }
    }

    /**
     * The signature must match the data, and the data (responseCode|nonce|packageName|...) must
     * answer this very request.
     */
    private boolean verify(long nonce, int response, String signedData, String signature) {
        if (publicKey == null || signedData == null || signature == null) {
            return false;
        }
        try {
            Signature verifier = Signature.getInstance("SHA1withRSA");
            verifier.initVerify(publicKey);
            verifier.update(signedData.getBytes(Charset.forName("UTF-8")));
            if (!verifier.verify(Base64.decode(signature, Base64.DEFAULT))) {
                return false;
            }
        } catch (IllegalArgumentException | GeneralSecurityException e) {
            return false;
        }
        // Only the part before the first ':' holds the pipe-separated fields. For example,
        // "256|42|pkg|x:rest" gives the fields 256, 42, pkg and x, which match a LICENSED request
        // with nonce 42 for package pkg.
        String[] fields = signedData.split(":", 2)[0].split("\\|");
        return fields.length >= 3 && fields[0].equals(Integer.toString(response))
                && fields[1].equals(Long.toString(nonce)) && fields[2].equals(packageName);
    }

    /** One request: receives the service's answer, or times out as RETRY. */
    private final class Check implements LicensingService.ResultListener, Runnable {
        final LicenseResultListener listener;
        /**
         * Drawn fresh for each request, so the signed data of one request fails the nonce
         * comparison of another unless the two random values happen to be equal.
         */
        final long nonce = RANDOM.nextLong();
        private boolean done;

        Check(LicenseResultListener listener) {
            this.listener = listener;
        }

        @Override
        public void verifyLicense(final int responseCode, final String signedData, final String signature) {
            // Reposting to the main-looper handler keeps finish and every listener call on the
            // main thread, whatever thread this callback comes on.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    finish(responseCode, signedData, signature);
                }
            });
        }

        @Override
        public void run() {
            Log.w(TAG, "No answer from the licensing service");
            finish(LicensePolicy.RETRY, null, null);
        }

        void finish(int response, String signedData, String signature) {
            // done lets the first of answer and timeout win, and the later one returns here
            // without a second listener call.
            if (done || destroyed) {
                return;
            }
            done = true;
            // Cancels this request's timeout when the answer came first; when the timeout itself
            // is running, nothing is left to remove.
            handler.removeCallbacks(this);
            handleResponse(this, response, signedData, signature);
        }
    }
}
