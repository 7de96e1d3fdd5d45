package com.selvolor.theme.flatastico.licensing;

import android.content.Context;
import android.content.SharedPreferences;

import java.security.GeneralSecurityException;

/**
 * Decides from the licensing service's answer: LICENSED allows, NOT_LICENSED denies, anything the
 * server could not settle asks for a retry. The last answer is kept obfuscated between runs.
 */
public final class LicensePolicy {
    public static final int LICENSED = 256;
    public static final int NOT_LICENSED = 561;
    public static final int RETRY = 291;

    private static final String PREFS_NAME = "com.selvolor.theme.flatastico.licensing.LicensePolicy";
    private static final String KEY_LAST_RESPONSE = "lastResponse";

    private final SharedPreferences prefs;
    private final LicenseParams params;
    private int lastResponse;

    public LicensePolicy(Context context, LicenseParams params) {
        this.prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        this.params = params;
        this.lastResponse = readLastResponse();
    }

    /** Records the service's answer; codes other than LICENSED and NOT_LICENSED count as RETRY. */
    void processServerResponse(int response) {
        lastResponse = response == LICENSED || response == NOT_LICENSED ? response : RETRY;
        prefs.edit().putString(KEY_LAST_RESPONSE,
                params.obfuscate(Integer.toString(lastResponse), KEY_LAST_RESPONSE)).commit();
    }

    boolean allowAccess() {
        return lastResponse == LICENSED;
    }

    int getLastResponse() {
        return lastResponse;
    }

    /** A missing, foreign or tampered value reads as RETRY. */
    private int readLastResponse() {
        String stored = prefs.getString(KEY_LAST_RESPONSE, null);
        if (stored == null) {
            return RETRY;
        }
        try {
            return Integer.parseInt(params.unobfuscate(stored, KEY_LAST_RESPONSE));
        } catch (GeneralSecurityException | NumberFormatException e) {
            return RETRY;
        }
    }
}
