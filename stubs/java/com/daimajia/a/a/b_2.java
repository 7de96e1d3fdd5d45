// Stand-in for AndroidViewAnimations' Techniques: the techniques the app plays, each naming the real one.
package com.daimajia.a.a;

import com.daimajia.androidanimations.library.Techniques;

public enum b_2 {
    DropOut(Techniques.DropOut),
    Shake(Techniques.Shake),
    FadeIn(Techniques.FadeIn),
    SlideInUp(Techniques.SlideInUp),
    BounceInUp(Techniques.BounceInUp);

    final Techniques technique;

    b_2(Techniques technique) {
        this.technique = technique;
    }
}
