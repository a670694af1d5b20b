package callbacks

/**
 * The action a dialog button runs after it closed the dialog. Kind 16 is the "cancel" of the
 * video editor's two-button alert (VideoPlayer): closing the alert is all it does.
 */
class ActionCallback(@JvmField val kind: Int) : () -> Unit {
    override fun invoke() {}
}
