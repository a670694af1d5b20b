package app.ui

/**
 * Captures the generic type `Set<Int>` so it can be read back through reflection.
 */
class IntegerSetToken : xk.a_2<Set<Int>>()
