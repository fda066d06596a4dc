/*
 * Reads a whole file into memory and decodes it as UTF-8, throwing IOException when the file can't
 * be read.
 */
package util;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Reads a text file, such as a theme's system_log.json.
 */
public final class TextFileReader {
    public static String read(String filePath) throws IOException {
        return new String(Files.readAllBytes(new File(filePath).toPath()), StandardCharsets.UTF_8);
    }
}
