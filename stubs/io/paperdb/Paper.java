// Stands in for the Paper key-value store (not served here): a working store of Gson files under filesDir/paper.
package io.paperdb;

import android.content.Context;

import java.io.File;

public class Paper {
    private static Book book;

    public static void init(Context context) {
        book = new Book(new File(context.getFilesDir(), "paper"));
    }

    public static Book book() {
        return book;
    }
}
