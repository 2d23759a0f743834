/*
 * A ContentProvider registered under the MediaStore authority that answers queries from a static
 * list of table and values pairs. Tests fill it with install and then add, and an insert through
 * the resolver lands in the same list. Delete and update change nothing and report 0.
 */
package com.telteza.videoeditor;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/**
 * The device's MediaStore as the rows a test supplies: a query on a table gives its rows with the
 * asked columns (a column a row lacks is null). Selections are not applied.
 */
public final class FakeMediaStore extends ContentProvider {
    /**
     * Static, so rows outlive any provider instance until install clears them; each entry holds
     * the table uri string and its ContentValues.
     */
    private static final List<Object[]> rows = new ArrayList<>();

    /** Installs an empty store; call before the screen under test starts. */
    static void install() {
        rows.clear();
        // After this, resolver queries on the MediaStore authority in the screen under test reach
        // query below.
        Robolectric.setupContentProvider(FakeMediaStore.class, MediaStore.AUTHORITY);
    }

    static void add(Uri table, ContentValues values) {
        rows.add(new Object[]{table.toString(), values});
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<ContentValues> matches = new ArrayList<>();
        for (Object[] row : rows) {
            // Tables match by exact uri string, so a uri with an id appended finds no rows.
            if (uri.toString().equals(row[0])) {
                matches.add((ContentValues) row[1]);
            }
        }
        String[] columns = projection;
        if (columns == null) {
            // Without a projection the columns are those of the first matching row, or _id alone
            // when nothing matches, so the cursor always has at least one column.
            columns = matches.isEmpty() ? new String[]{"_id"} : matches.get(0).keySet().toArray(new String[0]);
        }
        MatrixCursor cursor = new MatrixCursor(columns);
        for (ContentValues values : matches) {
            Object[] row = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                row[i] = values.get(columns[i]);
            }
            cursor.addRow(row);
        }
        return cursor;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        add(uri, values);
        // Returns the table uri itself, not a uri for the new row.
        return uri;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
