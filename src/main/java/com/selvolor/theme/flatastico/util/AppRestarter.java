/*
 * Restarts the app: the alarm service opens the launcher activity after the given delay, while the
 * current activity finishes at once.
 */
package com.selvolor.theme.flatastico.util;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.selvolor.theme.flatastico.LauncherActivity;

public final class AppRestarter
{

    /** Schedules the launcher entry delayMillis from now and closes the activity. */
    public static void restart(Activity activity, int delayMillis)
    {
        Intent intent = new Intent(activity, LauncherActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // FLAG_CANCEL_CURRENT cancels a matching pending intent left by an earlier call before
        // making this one.
        PendingIntent pending = PendingIntent.getActivity(activity, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager alarms = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        // RTC counts in wall-clock time and does not wake the device, so on a sleeping device the
        // activity opens only once it wakes.
        alarms.set(AlarmManager.RTC, System.currentTimeMillis() + delayMillis, pending);
        activity.finish();
    }
}
