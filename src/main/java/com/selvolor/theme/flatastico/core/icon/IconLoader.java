/*
 * Parses the icon list XML once per process and keeps the result in a static list that later calls
 * return unchanged. The parser looks only at start tags. A category tag opens a new Category, and
 * each item tag after it resolves its drawable name to a resource id and adds an Icon with a
 * readable label. allIcons flattens the categories, so its order follows the XML.
 */
package com.selvolor.theme.flatastico.core.icon;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;

import com.selvolor.theme.flatastico.R;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the theme's icon list (res/xml/drawable.xml, the icon-pack format launchers read too):
 * a category element starts a category, the item elements after it name its drawables.
 */
public final class IconLoader {

    public static final class Icon {
        public final String name;
        public final int res;

        Icon(String name, int res) {
            this.name = name;
            this.res = res;
        }
    }

    public static final class Category {
        public final String name;
        public final List<Icon> icons = new ArrayList<Icon>();

        Category(String name) {
            this.name = name;
        }
    }

    /** Categories in list order; null until loaded. */
    public static volatile List<Category> icons;

    public static synchronized List<Category> load(Context context) {
        // The result is cached only after a successful parse. A parse error throws and leaves
        // icons null, so the next call tries again.
        if (icons != null) {
            return icons;
        }
        Resources res = context.getResources();
        List<Category> result = new ArrayList<Category>();
        XmlResourceParser parser = res.getXml(R.xml.drawable);
        try {
            Category current = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                if ("category".equals(parser.getName())) {
                    current = new Category(parser.getAttributeValue(null, "title"));
                    result.add(current);
                } else if ("item".equals(parser.getName()) && current != null) {
                    String drawable = parser.getAttributeValue(null, "drawable");
                    int id = res.getIdentifier(drawable, "drawable", context.getPackageName());
                    // getIdentifier returns 0 for a name with no drawable, so an item that points
                    // at a missing image is skipped rather than shown blank.
                    if (id != 0) {
                        current.icons.add(new Icon(displayName(drawable), id));
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Unreadable icon list", e);
        } finally {
            parser.close();
        }
        icons = result;
        return result;
    }

    /** All icons of all categories in order; an icon's position here is its index in search URIs. */
    public static List<Icon> allIcons(Context context) {
        List<Icon> all = new ArrayList<Icon>();
        for (Category category : load(context)) {
            all.addAll(category.icons);
        }
        return all;
    }

    /** "ic_alarm_clock" -> "Alarm Clock". */
    static String displayName(String drawable) {
        String base = drawable.startsWith("ic_") ? drawable.substring(3) : drawable;
        StringBuilder name = new StringBuilder();
        for (String word : base.split("_")) {
            // Empty pieces come from doubled or edge underscores. For example, "ic__a_" becomes
            // "_a_", which splits into "" and "a" and is named "A".
            if (word.isEmpty()) {
                continue;
            }
            if (name.length() > 0) {
                name.append(' ');
            }
            // Only the first letter is raised and the rest keeps its case, so "ic_wifi_HD" gives
            // "Wifi HD".
            name.append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
        }
        return name.toString();
    }
}
