// Stand-in for the FAB scroll helper: as the scroll view it listens to scrolls its content down the
// floating action button hides, and it shows again when the content scrolls back up.
package com.g.a;

import android.view.MotionEvent;
import android.view.View;

import com.melnykov.fab.FloatingActionButton;

public class d implements View.OnTouchListener {
    private final FloatingActionButton fab;
    private int lastScrollY;

    public d(FloatingActionButton fab) {
        this.fab = fab;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int scrollY = view.getScrollY();
        if (event.getActionMasked() != MotionEvent.ACTION_DOWN) {
            if (scrollY > lastScrollY) {
                fab.hide();
            } else if (scrollY < lastScrollY) {
                fab.show();
            }
        }
        lastScrollY = scrollY;
        return false;
    }
}
