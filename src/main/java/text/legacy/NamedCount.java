/*
 * Holds a name and a count, set once in the constructor, as a LegacyTag.
 */
package text.legacy;

/**
 * Legacy count tag with name.
 */
@Deprecated
public final class NamedCount implements LegacyTag {
    public final String name;
    public final int count;

    public NamedCount(String name, int count) {
        this.name = name;
        this.count = count;
    }
}
