/*
 * Pairs a viewport hint with the generation id it belongs to.
 */
package app.core

data class GenerationalViewportHint(val generationId: Int, val hint: ViewportHint)
