/*
 * Shows the four home icons and starts the same kind of animation on each, with one animator
 * object per icon and the same value 1000. Each post runs it once.
 */
package com.selvolor.theme.flatastico.fragment;

import android.view.View;
import android.widget.ImageView;

import com.daimajia.a.a.b_2;
import com.daimajia.a.a.c_2;
import com.daimajia.a.a.d_2;
import com.selvolor.theme.flatastico.R;

/**
 * Posted once through HomeFragment's Handler, 500 ms after onResume(), so it runs on the thread that
 * created that Handler.
 */
final class HomeIconsRunnable
    implements Runnable
{

    final HomeFragment fragment;


    HomeIconsRunnable(HomeFragment homefragment)
    {
        super();
        fragment = homefragment;
    }

    public final void run()
    {
        // The views are reached through fragment.getActivity(), which returns null once the
        // fragment is detached; HomeFragment cancels this runnable in onPause() so that it runs
        // only while the fragment is resumed.
        ImageView imageView = (ImageView)fragment.getActivity().findViewById(R.id.home_icon_1);
        ImageView imageView2 = (ImageView)fragment.getActivity().findViewById(R.id.home_icon_2);
        ImageView imageView3 = (ImageView)fragment.getActivity().findViewById(R.id.home_icon_3);
        ImageView imageView4 = (ImageView)fragment.getActivity().findViewById(R.id.home_icon_4);
        imageView.setVisibility(View.VISIBLE);
        imageView2.setVisibility(View.VISIBLE);
        imageView3.setVisibility(View.VISIBLE);
        imageView4.setVisibility(View.VISIBLE);
        d_2 baseviewanimator = c_2.a(b_2.DropOut);
        baseviewanimator.c = 1000;
        baseviewanimator.a(imageView);
        d_2 baseviewanimator2 = c_2.a(b_2.DropOut);
        baseviewanimator2.c = 1000;
        baseviewanimator2.a(imageView2);
        d_2 baseviewanimator3 = c_2.a(b_2.DropOut);
        baseviewanimator3.c = 1000;
        baseviewanimator3.a(imageView3);
        d_2 baseviewanimator4 = c_2.a(b_2.DropOut);
        baseviewanimator4.c = 1000;
        baseviewanimator4.a(imageView4);
    }
}
