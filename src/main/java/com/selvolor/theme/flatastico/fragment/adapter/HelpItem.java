package com.selvolor.theme.flatastico.fragment.adapter;

/**
 * Help for one launcher: its title, small and large icons, how to apply the theme, and how to set
 * single icons.
 */
public final class HelpItem {
    public final String title;
    public final int iconRes;
    public final int iconLargeRes;
    public final String content;
    public final String contentIcon;

    public HelpItem(String title, int iconRes, int iconLargeRes, String content,
            String contentIcon) {
        this.title = title;
        this.iconRes = iconRes;
        this.iconLargeRes = iconLargeRes;
        this.content = content;
        this.contentIcon = contentIcon;
    }

    @Override
    public String toString() {
        return title;
    }
}
