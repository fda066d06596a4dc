package chunk;

/**
 * A source of media chunks.
 */
public interface ChunkProvider {
}
