// The action of a confirmation that has no arguments (MultiDispatchHandler kind 9: the spam
// report's "not spam" button logs and closes the dialog).
package actions

/** Told when the action's button is pressed. */
interface ActionListener {
    fun onClick()
}
