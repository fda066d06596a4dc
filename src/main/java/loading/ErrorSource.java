package loading;

/**
 * Where loading errors are reported.
 */
public interface ErrorSource {
}
