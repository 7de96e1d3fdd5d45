/*
 * A read-only content provider that answers two URI shapes from the same flattened icon list.
 * Suggestion queries filter icon names by a lower-cased substring and return rows whose intent
 * data is the icon's own row URI. A query on that row URI returns one row with the name and
 * drawable. Indices are positions in IconLoader.allIcons, so they stay valid only while the icon
 * list keeps its order.
 */
package com.selvolor.theme.flatastico.core.icon;

import android.app.SearchManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.BaseColumns;

import java.util.List;
import java.util.Locale;

/**
 * Search suggestions for icon names. Each suggestion carries the row URI .../icon/<index>, which
 * the activity queries again for the icon's drawable and name.
 */
public final class IconSuggestionProvider extends ContentProvider {

    public static final String AUTHORITY = "com.selvolor.theme.flatastico.icons";

    private static final int SUGGEST = 1;
    private static final int ICON = 2;
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        MATCHER.addURI(AUTHORITY, SearchManager.SUGGEST_URI_PATH_QUERY, SUGGEST);
        MATCHER.addURI(AUTHORITY, SearchManager.SUGGEST_URI_PATH_QUERY + "/*", SUGGEST);
        // '#' matches digits only, so a non-numeric icon segment falls to the default branch.
        MATCHER.addURI(AUTHORITY, "icon/#", ICON);
    }

    private static final String[] SUGGEST_COLUMNS = {BaseColumns._ID, SearchManager.SUGGEST_COLUMN_TEXT_1,
            SearchManager.SUGGEST_COLUMN_ICON_1, SearchManager.SUGGEST_COLUMN_INTENT_DATA};
    private static final String[] ICON_COLUMNS = {BaseColumns._ID, SearchManager.SUGGEST_COLUMN_TEXT_1,
            SearchManager.SUGGEST_COLUMN_ICON_1};

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<IconLoader.Icon> all = IconLoader.allIcons(getContext());
        switch (MATCHER.match(uri)) {
            case SUGGEST:
                // The typed text is taken from selectionArgs when present, and otherwise from the
                // last path segment. A bare suggestion path gives an empty query, which every name
                // contains.
                String text = selectionArgs != null && selectionArgs.length > 0 ? selectionArgs[0]
                        : uri.getPathSegments().size() > 1 ? uri.getLastPathSegment() : "";
                String query = text == null ? "" : text.trim().toLowerCase(Locale.ROOT);
                String limitParam = uri.getQueryParameter(SearchManager.SUGGEST_PARAMETER_LIMIT);
                // With no limit parameter there is no cap. A non-numeric limit throws
                // NumberFormatException.
                int limit = limitParam == null ? Integer.MAX_VALUE : Integer.parseInt(limitParam);
                MatrixCursor suggestions = new MatrixCursor(SUGGEST_COLUMNS);
                // The loop stops once limit rows are in. For example, with limit 2 and matches at
                // positions 0, 5 and 9, only rows 0 and 5 are returned.
                for (int i = 0; i < all.size() && suggestions.getCount() < limit; i++) {
                    IconLoader.Icon icon = all.get(i);
                    if (icon.name.toLowerCase(Locale.ROOT).contains(query)) {
                        suggestions.addRow(new Object[]{i, icon.name, icon.res, iconUri(i).toString()});
                    }
                }
                return suggestions;
            case ICON:
                int index = Integer.parseInt(uri.getLastPathSegment());
                // A negative index cannot reach here because '#' takes no minus sign. An index
                // past the end yields null, just as an unknown URI does.
                if (index >= all.size()) {
                    return null;
                }
                MatrixCursor row = new MatrixCursor(ICON_COLUMNS);
                row.addRow(new Object[]{index, all.get(index).name, all.get(index).res});
                return row;
            default:
                // No cursor for an icon that is not there, as the activity expects.
                return null;
        }
    }

    public static Uri iconUri(int index) {
        return Uri.parse("content://" + AUTHORITY + "/icon/" + index);
    }

    @Override
    public String getType(Uri uri) {
        switch (MATCHER.match(uri)) {
            case SUGGEST:
                return SearchManager.SUGGEST_MIME_TYPE;
            case ICON:
                // Each row gets an item type. The suggestion path uses the framework's suggestion
                // MIME type instead.
                return "vnd.android.cursor.item/vnd." + AUTHORITY;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("Icons are read-only");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Icons are read-only");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Icons are read-only");
    }
}
