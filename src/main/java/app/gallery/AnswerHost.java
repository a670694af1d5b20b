package app.gallery;

/**
 * The host of a ToolbarView's info button (action code 0 of ToolbarClickListener). The toolbar
 * only checks that one is set; the host does the rest itself.
 */
public interface AnswerHost {
}
