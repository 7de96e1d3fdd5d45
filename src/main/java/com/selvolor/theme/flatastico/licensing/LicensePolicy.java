package com.selvolor.theme.flatastico.licensing;

import android.content.Context;

/**
 * Decides from the licensing service's answer: LICENSED allows, NOT_LICENSED denies, anything the
 * server could not settle asks for a retry.
 */
public final class LicensePolicy {
    public static final int LICENSED = 256;
    public static final int NOT_LICENSED = 561;
    public static final int RETRY = 291;

    final LicenseParams params;
    private int lastResponse = RETRY;

    public LicensePolicy(Context context, LicenseParams params) {
        this.params = params;
    }

    /** Records the service's answer; codes other than LICENSED and NOT_LICENSED count as RETRY. */
    void processServerResponse(int response) {
        lastResponse = response == LICENSED || response == NOT_LICENSED ? response : RETRY;
    }

    boolean allowAccess() {
        return lastResponse == LICENSED;
    }

    int getLastResponse() {
        return lastResponse;
    }
}
