// Stand-in for Google Analytics' Tracker: a(hit) logs the hit instead of sending it.
package com.google.a.a.a;

import android.util.Log;

import java.util.Map;
import java.util.TreeMap;

public class Tracker {
    private static final String TAG = "Analytics";

    public Tracker() {
    }

    public void a(Map<String, String> hit) {
        Log.i(TAG, "hit " + new TreeMap<String, String>(hit));
    }
}
