// Stands in for Paper's Book (not served here): each key is one file holding the value's class, the class of a list's items, and the value as Gson JSON, so the objects read back typed.
package io.paperdb;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collection;

public class Book {
    private final File dir;
    private final Gson gson = new Gson();

    Book(File dir) {
        this.dir = dir;
    }

    public <T> Book write(String key, T value) {
        String itemClass = "";
        // Only the first item gives a collection's item type, and maps keep none, so mixed or
        // nested types read back differently here than with Paper's Kryo storage.
        if (value instanceof Collection && !((Collection<?>) value).isEmpty()) {
            itemClass = ((Collection<?>) value).iterator().next().getClass().getName();
        }
        // A null value is written here and reads back as the default; Paper itself refuses to
        // write null.
        String className = value == null ? "" : value.getClass().getName();
        try {
            dir.mkdirs();
            Files.write(new File(dir, key).toPath(), (className + "\n" + itemClass + "\n" + gson.toJson(value)).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new RuntimeException("Paper can't write " + key, e);
        }
        return this;
    }

    public <T> T read(String key) {
        return read(key, null);
    }

    @SuppressWarnings("unchecked")
    public <T> T read(String key, T defaultValue) {
        File file = new File(dir, key);
        if (!file.exists()) return defaultValue;
        try {
            String[] parts = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).split("\n", 3);
            if (parts[0].isEmpty()) return defaultValue;
            Type type = Class.forName(parts[0]);
            if (!parts[1].isEmpty()) type = TypeToken.getParameterized(type, Class.forName(parts[1])).getType();
            return (T) gson.fromJson(parts[2], type);
        } catch (IOException | ClassNotFoundException e) {
            throw new RuntimeException("Paper can't read " + key, e);
        }
    }

    public void delete(String key) {
        new File(dir, key).delete();
    }
}
