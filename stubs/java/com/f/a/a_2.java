// Stand-in for SystemBarTint's SystemBarTintManager (1.0.3): hands on to the real manager.
// a tells whether the status bar can be tinted, b is the view the manager lays over it.
package com.f.a;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.readystatesoftware.systembartint.SystemBarTintManager;

public class a_2 {
    public boolean a;
    public View b;
    private final SystemBarTintManager manager;

    public a_2(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        int before = decor.getChildCount();
        manager = new SystemBarTintManager(activity);
        // The manager adds its tint views to the decor view; the status bar one sits at the top.
        for (int i = before; i < decor.getChildCount(); i++) {
            View child = decor.getChildAt(i);
            ViewGroup.LayoutParams params = child.getLayoutParams();
            if (params instanceof FrameLayout.LayoutParams
                    && ((FrameLayout.LayoutParams) params).gravity == Gravity.TOP) {
                b = child;
            }
        }
        a = b != null;
    }

    public void a() {
        manager.setStatusBarTintEnabled(true);
    }

    public void b() {
        manager.setNavigationBarTintEnabled(true);
    }
}
