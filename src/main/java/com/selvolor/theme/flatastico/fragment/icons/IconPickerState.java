package com.selvolor.theme.flatastico.fragment.icons;

/**
 * Whether the icons screen was opened by a launcher's icon picker, so a tapped icon is returned
 * to the caller instead of previewed.
 */
public final class IconPickerState {
    public static boolean pickerMode;

    public static void setPickerMode(boolean mode) {
        pickerMode = mode;
    }
}
