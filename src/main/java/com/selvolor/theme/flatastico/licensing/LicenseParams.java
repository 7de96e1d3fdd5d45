package com.selvolor.theme.flatastico.licensing;

/** What a licence request is made for: the app's salt, package name and device id. */
public final class LicenseParams {
    final byte[] salt;
    final String packageName;
    final String deviceId;

    public LicenseParams(byte[] salt, String packageName, String deviceId) {
        this.salt = salt;
        this.packageName = packageName;
        this.deviceId = deviceId;
    }
}
