package com.selvolor.theme.flatastico;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Launcher entry: its component is what the Remove App setting turns off and on. It opens
 * MainActivity and closes.
 */
public class LauncherActivity extends Activity
{

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
