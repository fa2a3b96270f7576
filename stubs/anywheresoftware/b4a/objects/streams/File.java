// Stand-in for B4A's runtime class File (B4A's runtime is not served by any registry).
package anywheresoftware.b4a.objects.streams;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Properties;

/** Files in a folder, or in the APK's assets when the folder is getDirAssets(). */
public class File {
    /**
     * Reads go through open, which takes the getDirAssets() string to mean the app's assets and
     * any other dir to mean a plain file, while WriteString, WriteMap and Copy's target always
     * write plain UTF-8 files; maps are stored as Properties lines, so ReadMap gives every value
     * back as a String.
     */
    private static final String ASSETS = "AssetsDir";

    public static String getDirAssets() {
        return ASSETS;
    }

    public static String getDirInternal() {
        return BA.applicationContext.getFilesDir().toString();
    }

    public static String Combine(String dir, String name) {
        return new java.io.File(dir, name).toString();
    }

    public static boolean Exists(String dir, String name) {
        if (!ASSETS.equals(dir)) return new java.io.File(dir, name).exists();
        try (InputStream in = open(dir, name)) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static String ReadString(String dir, String name) throws IOException {
        try (InputStream in = open(dir, name)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    public static void WriteString(String dir, String name, String text) throws IOException {
        Files.write(new java.io.File(dir, name).toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    /** Writes the map as a properties file (key=value lines). */
    public static void WriteMap(String dir, String name, Map map) throws IOException {
        Properties p = new Properties();
        for (java.util.Map.Entry<Object, Object> e : map.getObject().entrySet())
            p.setProperty(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
        try (Writer w = new OutputStreamWriter(new FileOutputStream(new java.io.File(dir, name)), StandardCharsets.UTF_8)) {
            p.store(w, null);
        }
    }

    /** Reads a map that WriteMap wrote. */
    public static Map ReadMap(String dir, String name) throws IOException {
        Properties p = new Properties();
        try (Reader r = new InputStreamReader(open(dir, name), StandardCharsets.UTF_8)) {
            p.load(r);
        }
        Map map = new Map();
        map.Initialize();
        for (String key : p.stringPropertyNames()) map.Put(key, p.getProperty(key));
        return map;
    }

    public static void Copy(String dir1, String name1, String dir2, String name2) throws IOException {
        try (InputStream in = open(dir1, name1)) {
            Files.copy(in, new java.io.File(dir2, name2).toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }

    private static InputStream open(String dir, String name) throws IOException {
        return ASSETS.equals(dir) ? BA.applicationContext.getAssets().open(name)
                : new FileInputStream(new java.io.File(dir, name));
    }
}
