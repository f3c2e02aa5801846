/*
 * Shared predicate that ignores any context and returns true on every call.
 */
package app.animation

val ALWAYS_TRUE: () -> Boolean = { true }
