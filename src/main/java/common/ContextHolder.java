package common;

/**
 * The listener of a contact tile: the favourites list that hosts the tile, which hands the
 * tile's clicks to its screen.
 */
public interface ContextHolder {
}
