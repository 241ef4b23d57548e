/** Stand-in for ByteDance's TTFileProvider: a plain content provider that holds nothing. */
package com.bytedance.sdk.openadsdk;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

public class TTFileProvider extends ContentProvider {
    private final String TAG = getClass().getSimpleName();

    @Override
    public boolean onCreate() {
        Log.d(TAG, "onCreate()");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Log.d(TAG, "query(" + uri + ")");
        return null;
    }

    @Override
    public String getType(Uri uri) {
        Log.d(TAG, "getType(" + uri + ")");
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        Log.d(TAG, "insert(" + uri + ", " + values + ")");
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        Log.d(TAG, "delete(" + uri + ")");
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        Log.d(TAG, "update(" + uri + ", " + values + ")");
        return 0;
    }
}
