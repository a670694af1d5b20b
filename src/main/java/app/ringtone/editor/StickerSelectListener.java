package app.ringtone.editor;

/**
 * The host of StickerSheetFragment (the editor screen); the sheet's sticker grid hands it the picks.
 */
public interface StickerSelectListener {
}
