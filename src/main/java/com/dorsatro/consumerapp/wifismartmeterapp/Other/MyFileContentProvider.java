package com.dorsatro.consumerapp.wifismartmeterapp.Other;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Lets the camera app write the photo it takes into this app's files directory: CONTENT_URI opens
 * the file "newImage.jpg" there, which ReportComplaintActivity reads after the capture. The
 * camera runs in another app: the provider is not exported, and the capture intent grants the
 * camera access to CONTENT_URI alone.
 */
public class MyFileContentProvider extends ContentProvider {

    public static final String AUTHORITY = "com.dorsatro.consumerapp.wifismartmeterapp.MyFileContentProvider";
    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/newImage.jpg");

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        File file = new File(getContext().getFilesDir(), "newImage.jpg");
        try {
            file.createNewFile();
        } catch (IOException e) {
            throw new FileNotFoundException(e.getMessage());
        }
        // The camera gets read and write access, and the previous picture is replaced.
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_WRITE | ParcelFileDescriptor.MODE_TRUNCATE);
    }

    @Override
    public String getType(Uri uri) {
        return "image/jpeg";
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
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
