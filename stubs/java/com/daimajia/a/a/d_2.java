// Stand-in for AndroidViewAnimations' YoYo.AnimationComposer: c is the duration in ms, a(view)
// plays the technique on the view through the real YoYo.
package com.daimajia.a.a;

import android.view.View;

import com.daimajia.androidanimations.library.YoYo;

public final class d_2 {
    private final b_2 technique;
    public long c = 1000L;

    d_2(b_2 technique) {
        this.technique = technique;
    }

    public void a(View target) {
        YoYo.with(technique.technique).duration(c).playOn(target);
    }
}
