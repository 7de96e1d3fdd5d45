package com.selvolor.theme.flatastico.core.wallpaper;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selvolor.theme.flatastico.MainActivity;
import com.selvolor.theme.flatastico.R;
import com.selvolor.theme.flatastico.fragment.WallpaperListFragment;

import java.util.ArrayList;

/**
 * Shown while the wallpaper feed has not been fetched. It fetches the feed on a background thread
 * when it opens and on a tap of the retry button; once the cache is filled the wallpaper grid
 * replaces this screen.
 */
public class RetryFragment extends Fragment implements View.OnClickListener {
    private Button retryButton;
    private ProgressBar progress;
    private TextView message;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wall_retry, container, false);
        message = (TextView) view.findViewById(R.id.wall_retry_message);
        progress = (ProgressBar) view.findViewById(R.id.wall_retry_progress);
        retryButton = (Button) view.findViewById(R.id.wall_retry_button);
        retryButton.setOnClickListener(this);
        // The first attempt needs no tap; the button stays for one that failed.
        onClick(retryButton);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fetch that ended while this screen was in the background is shown now.
        if (WallpaperCache.wallpapers != null) {
            showWallpapers();
        }
    }

    @Override
    public void onClick(View view) {
        retryButton.setEnabled(false);
        progress.setVisibility(View.VISIBLE);
        message.setText(R.string.wall_retry_loading);

        final Context context = getActivity().getApplicationContext();
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean fetched;
                try {
                    WallpaperCache.fetch(context);
                    fetched = true;
                } catch (Exception e) {
                    com.a.a.d.a(e);
                    fetched = false;
                }
                final boolean success = fetched;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onFetchDone(success);
                    }
                });
            }
        }, "wallpaper-feed").start();
    }

    private void onFetchDone(boolean success) {
        if (getView() == null) {
            return;
        }
        if (success) {
            if (isResumed()) {
                showWallpapers();
            }
        } else {
            progress.setVisibility(View.GONE);
            message.setText(R.string.wall_retry_failed);
            retryButton.setEnabled(true);
        }
    }

    /** Opens the grid with the first category, as the Wallpaper drawer entry does. */
    private void showWallpapers() {
        ArrayList wallpapers = WallpaperCache.wallpapers;
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).wallpapers = wallpapers;
        }
        MainActivity.cachedWallpaper = (WallpaperCategory) wallpapers.get(0);

        Fragment newFragment = new WallpaperListFragment();
        Bundle args = new Bundle();
        args.putSerializable("WallpaperFrag_data", MainActivity.cachedWallpaper.wallpapers);
        newFragment.setArguments(args);

        getFragmentManager()
                .beginTransaction()
                .replace(R.id.content_frame, newFragment, "wallpaper")
                .commit();
    }
}
