package com.selvolor.theme.flatastico.licensing;

/**
 * Receives the outcome of {@link LicenseChecker#checkAccess}, always on the main thread.
 */
public interface LicenseResultListener {

    /** The licensing service answered LICENSED with signed data that verified. */
    void onLicensed();

    /**
     * Access is refused: reason is {@link LicensePolicy#NOT_LICENSED}, or {@link LicensePolicy#RETRY}
     * when the licensing service could not give an answer.
     */
    void onLicenseError(int reason);

    /** The licensing service answered with a code that is no licence decision (an error of the request). */
    void onAccessError(int reason);
}
