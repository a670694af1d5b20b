package app.task

/**
 * The state of a list preference's picker dialog: the entry the user tapped, and the button that
 * closed the dialog (-1, DialogInterface.BUTTON_POSITIVE, when a tapped entry closes it).
 * DialogClickListener kind 0 writes both.
 */
class CallerInfo {
    @JvmField
    var selectedIndex: Int = -1

    @JvmField
    var whichButton: Int = 0
}

/**
 * The state of a multi-choice preference's picker dialog: the values ticked so far, whether they
 * changed since the dialog opened, and the value of each entry by position. MultiChoiceListener
 * keeps them as the user ticks and unticks entries.
 */
class SelectionDialog(@JvmField val entryValues: Array<CharSequence>) {
    @JvmField
    val selectedValues = HashSet<String>()

    @JvmField
    var changed: Boolean = false
}
