package com.dallavex.seek;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The phone's picture store (MediaStore), kept only for what the host's own cannot do: hold rows.
 * The QR screen reads an album picture back by its file path and saves a copy of it; here each row
 * is a file, an added one or, for a saved picture, a new file its writer fills; an id never added
 * has no row, as a removed picture has none.
 */
public class PictureStore extends ContentProvider {
    private final List<File> files = new ArrayList<>();
    /** The rotation in degrees that every row reports. */
    public int orientation;

    public static PictureStore install() {
        return Robolectric.setupContentProvider(PictureStore.class, MediaStore.AUTHORITY);
    }

    public Uri add(File file) {
        files.add(file);
        return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, files.size());
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.ORIENTATION});
        long id = ContentUris.parseId(uri);
        if (id <= files.size()) {
            cursor.addRow(new Object[]{files.get((int) id - 1).getPath(), orientation});
        }
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        File file = new File(getContext().getCacheDir(), "saved" + files.size() + ".jpg");
        Uri row = add(file);
        shadowOf(getContext().getContentResolver()).registerOutputStreamSupplier(row, () -> {
            try {
                return new FileOutputStream(file);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
        return row;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 1;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return "image/*";
    }
}
