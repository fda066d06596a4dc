/*
 * Creates a fresh SHA-256 MessageDigest wrapped in SafeKeyGenerator.PoolableDigest for the pool to
 * hand out. The checked lookup exception is rethrown unchecked, since Java platforms are required
 * to provide SHA-256.
 */
package app.disk;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import pool.FactoryPools;

/**
 * Makes the pooled SHA-256 digests of SafeKeyGenerator.
 */
public final class DigestFactory implements FactoryPools.Factory<SafeKeyGenerator.PoolableDigest> {

    @Override
    public SafeKeyGenerator.PoolableDigest create() {
        try {
            return new SafeKeyGenerator.PoolableDigest(MessageDigest.getInstance("SHA-256"));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }
}
