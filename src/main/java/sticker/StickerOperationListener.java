/*
 * Callbacks reporting that a sticker was added, flipped, removed or scaled.
 */
package sticker;

public interface StickerOperationListener {
    void onStickerAdded(Sticker sticker);

    void onStickerFlipped(Sticker sticker);

    void onStickerRemoved(Sticker sticker);

    void onStickerScaled(Sticker sticker);
}
