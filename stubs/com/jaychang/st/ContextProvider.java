// Stand-in for com.jaychang.st.ContextProvider (jaychang's SimpleText library), which no registry
// serves here. Written from its caller (PermissionDialog reads ContextProvider.context); the manifest
// declares it as a provider so the application context is captured at start-up.
package com.jaychang.st;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

/**
 * Content provider that only keeps the application context in the static field context.
 */
public class ContextProvider extends ContentProvider {

    public static Context context;

    @Override
    public boolean onCreate() {
        context = getContext().getApplicationContext();
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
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
