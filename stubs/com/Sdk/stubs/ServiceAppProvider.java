/*
 * Stand-in for the device's service app, which is not part of this library: its content provider
 * answers ThreadInit's query with the application server's address in the column ip_addr.
 * Built for the tests and the example only.
 */
package com.Sdk.stubs;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import org.robolectric.Robolectric;

public class ServiceAppProvider extends ContentProvider {
    public static final String AUTHORITY = "com.cloud.androidserviceauto.AndroidSdkProvider";

    private String address;

    /** Registers the provider under its authority with Robolectric, answering the given address. */
    public static ServiceAppProvider register(String address) {
        ServiceAppProvider provider = Robolectric.setupContentProvider(ServiceAppProvider.class, AUTHORITY);
        provider.address = address;
        return provider;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[]{"ip_addr"});
        cursor.addRow(new Object[]{address});
        return cursor;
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
