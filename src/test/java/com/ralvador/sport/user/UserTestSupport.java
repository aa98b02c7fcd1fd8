/*
 * Common base for the user tests. Before each test it registers Gallery as the provider for the
 * "media" authority. picked() writes a small file, maps a MediaStore image uri to the file's path
 * and returns the intent a picker would return. Gallery answers a query on that uri with the path
 * in the DATA column, so a picked image resolves to a real file.
 */
package com.ralvador.sport.user;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.ralvador.sport.AppTestSupport;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

/** The user tests' common ground: the app's test support plus the phone's gallery. */
public abstract class UserTestSupport extends AppTestSupport {

    @Before
    public void gallery() {
        // MediaStore uris use the "media" authority, so queries on EXTERNAL_CONTENT_URI reach
        // Gallery.
        Robolectric.setupContentProvider(Gallery.class, "media");
    }

    /** Puts a picture in the gallery and returns what the picker hands back for it. */
    protected static Intent picked(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The content is "picture " plus the name, which the tests compare after downloading
            // uploads.
            out.write(("picture " + name).getBytes());
        }
        Uri uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, name);
        // The static map keeps its entries across tests; picking the same name again overwrites
        // the entry with the same path.
        Gallery.paths.put(uri.toString(), file.getAbsolutePath());
        return new Intent().setData(uri);
    }

    /** The phone's media store as the picker's result is read: the DATA column of a picked uri. */
    public static class Gallery extends ContentProvider {
        /**
         * Keyed by the full uri string; the map is static so that picked() can fill it without a
         * provider instance.
         */
        static final Map<String, String> paths = new HashMap<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            // An unknown uri gets an empty cursor, not null.
            if (paths.containsKey(uri.toString())) cursor.addRow(new Object[]{paths.get(uri.toString())});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Every uri is reported as PNG, matching the files picked() writes.
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
