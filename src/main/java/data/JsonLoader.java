/*
 * Static helper that reads everything at a URL into memory and parses it as a single JSON object.
 */
package data;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;

import org.json.JSONObject;

/**
 * Downloads the JSON document at a URL and parses it; null when it cannot be read or parsed.
 */
public final class JsonLoader {
    private JsonLoader() {
    }

    public static JSONObject loadJson(String url) {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // read returns -1 at end of stream, which ends the copy.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            // The bytes are decoded as UTF-8. Any URL, I/O or parse failure gives null, and so
            // does a top-level array.
            return new JSONObject(out.toString("UTF-8"));
        } catch (Exception e) {
            return null;
        }
    }
}
