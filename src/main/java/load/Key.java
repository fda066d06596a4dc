/*
 * Keys add their identity to a MessageDigest, so equal keys hash equally.
 */
package load;

import java.security.MessageDigest;

/**
 * A cache key; it writes what identifies it into a digest.
 */
public interface Key {
    void updateDigest(MessageDigest messageDigest);
}
