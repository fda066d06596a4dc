/*
 * Static char buffers for writing a 32-byte SHA-256 digest as 64 lowercase hex characters, two per
 * byte.
 */
package util;

/**
 * Shared buffers: hexChars are the lowercase hex digits, tempChars holds the hex form of a
 * SHA-256 digest.
 */
public final class Util {
    public static final char[] hexChars = "0123456789abcdef".toCharArray();
    public static final char[] tempChars = new char[64];
}
