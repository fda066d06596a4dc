package urls;

/**
 * The base URLs to leave out.
 */
public interface UrlExclusions {
}
