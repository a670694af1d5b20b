// Argument checks of the descriptor builder (MultiDispatchHandler.setKind).
@file:JvmName("ParamChecks")

package checks

/** A kind, index or count must not be negative; otherwise IllegalArgumentException names it. */
fun requireValid(value: Int, name: String) {
    require(value >= 0) { "$name must not be negative: $value" }
}
