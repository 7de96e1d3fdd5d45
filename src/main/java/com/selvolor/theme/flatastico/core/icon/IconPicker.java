package com.selvolor.theme.flatastico.core.icon;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.selvolor.theme.flatastico.fragment.icons.IconPickerState;

/**
 * Icon-pack picker protocol: hands the chosen icon back to the launcher that asked for it
 * (ADW/Nova read the "icon" bitmap, others the shortcut icon resource or the data URI).
 */
public final class IconPicker {

    public static void pick(Activity activity, Integer iconRes) {
        Intent result = new Intent();
        result.putExtra("icon", BitmapFactory.decodeResource(activity.getResources(), iconRes));
        result.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
                Intent.ShortcutIconResource.fromContext(activity, iconRes));
        result.setData(Uri.parse("android.resource://" + activity.getPackageName() + "/" + iconRes));
        activity.setResult(Activity.RESULT_OK, result);
        IconPickerState.setPickerMode(false);
        activity.finish();
    }
}
