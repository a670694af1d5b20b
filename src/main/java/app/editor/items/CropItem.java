package app.editor.items;

/** One aspect-ratio choice of the editor's crop list: its label ("Original", "16:9", ...) and icon. */
public final class CropItem {
    public String label;
    public int iconRes;
}
