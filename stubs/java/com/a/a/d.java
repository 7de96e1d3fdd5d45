// Stand-in for the crash reporting service: a(context) starts it and a(throwable) reports a
// handled exception, both only logged.
package com.a.a;

import android.content.Context;
import android.util.Log;

public final class d {
    private static final String TAG = "CrashReport";

    private d() {
    }

    public static void a(Context context) {
        Log.i(TAG, "crash reporting started for " + context.getPackageName());
    }

    public static void a(Throwable throwable) {
        Log.e(TAG, "handled exception", throwable);
    }
}
