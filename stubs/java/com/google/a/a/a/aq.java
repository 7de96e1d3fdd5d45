// Stand-in for Google Analytics' HitBuilders: b() starts a screen view hit, a(category, action,
// label) an event hit, a(key, value) sets a parameter and a() gives the built hit.
package com.google.a.a.a;

import java.util.HashMap;
import java.util.Map;

public class aq {
    private final Map<String, String> params = new HashMap<String, String>();

    private aq(String type) {
        params.put("&t", type);
    }

    public static aq b() {
        return new aq("screenview");
    }

    public static aq a(String category, String action, String label) {
        return new aq("event").a("&ec", category).a("&ea", action).a("&el", label);
    }

    public aq a(String key, String value) {
        params.put(key, value);
        return this;
    }

    public Map<String, String> a() {
        return new HashMap<String, String>(params);
    }
}
