package player;

/**
 * Identifies a player.
 */
public interface PlayerTag {
}
