/*
 * Base type with a single final subclass, returned by Poolable.getVerifier.
 */
package pool;

/**
 * The state of a pooled object.
 */
public class StateVerifier {

    public static final class DefaultStateVerifier extends StateVerifier {
    }
}
