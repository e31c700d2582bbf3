package com.vivo.ad.file;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Shares files of the app's cache folder (the downloaded APKs) with other apps, such as the
 * package installer, through content:// URIs; declared in the manifest.
 */
public class FileProviderHelper extends ContentProvider {
    /**
     * First path segment of every URI; fileOf skips it together with the slash before and after
     * it.
     */
    private static final String CACHE_ROOT = "cache";

    /** The content URI of file under the provider with the given authority. */
    public static Uri getUriForFile(Context context, String authority, File file) {
        // Fails early when the package manager knows no provider with this authority.
        if (context.getPackageManager().resolveContentProvider(authority, 0) == null) {
            throw new IllegalArgumentException("No provider for " + authority);
        }
        String path = canonical(file);
        String root = canonical(context.getCacheDir());
        // Appending the separator rejects the cache directory itself and sibling folders such as
        // cache2 that share the prefix.
        if (!path.startsWith(root + File.separator)) {
            throw new IllegalArgumentException("Not in the shared folder: " + path);
        }
        return new Uri.Builder().scheme("content").authority(authority)
                .appendPath(CACHE_ROOT).appendEncodedPath(Uri.encode(path.substring(root.length() + 1), "/")).build();
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        File file = fileOf(uri);
        // Always one row with the display name and byte length named by OpenableColumns, whatever
        // projection is asked for.
        MatrixCursor cursor = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE});
        cursor.addRow(new Object[]{file.getName(), file.length()});
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        String name = fileOf(uri).getName();
        // Takes the text after the last dot and lowercases it, so a.APK gives apk. With no dot,
        // lastIndexOf returns -1 and the whole name is used.
        String extension = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        return type != null ? type : "application/octet-stream";
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // The mode argument is not read; the file is always opened read only.
        return ParcelFileDescriptor.open(fileOf(uri), ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("read only");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("read only");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("read only");
    }

    private File fileOf(Uri uri) {
        String root = canonical(getContext().getCacheDir());
        // For the path /cache/dl/a.apk, the substring from index 7 drops /cache/ and leaves
        // dl/a.apk.
        File file = new File(root, uri.getPath().substring(CACHE_ROOT.length() + 2));
        // The check runs on the canonical path, so .. segments or links that lead out of the cache
        // directory raise SecurityException.
        if (!canonical(file).startsWith(root + File.separator)) {
            throw new SecurityException("Not in the shared folder: " + uri);
        }
        return file;
    }

    private static String canonical(File file) {
        try {
            return file.getCanonicalPath();
        } catch (IOException e) {
            return file.getAbsolutePath();
        }
    }
}
