// Stand-in for AndroidViewAnimations' YoYo: a(technique) starts a composer, as YoYo.with does.
package com.daimajia.a.a;

public final class c_2 {
    private c_2() {
    }

    public static d_2 a(b_2 technique) {
        return new d_2(technique);
    }
}
