package editor

/**
 * Marks a screen of the video editor that the editor's sheets and dialogs report back to. The AI
 * text screen implements it; no member is called through it.
 */
interface EditorListener
