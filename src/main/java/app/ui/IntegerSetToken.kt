package app.ui

/**
 * Captures the generic type `Set<Int>` so it can be read back through reflection.
 */
class IntegerSetToken : com.google.gson.reflect.TypeToken<Set<Int>>()
