/*
 * Integer size constants, marked @PublishedApi so public inline functions can read them.
 */
package eu.calrenex.kmp.design.components.preview

@PublishedApi internal const val DESKTOP_PREVIEW_WIDTH    = 1440
@PublishedApi internal const val DESKTOP_PREVIEW_HEIGHT   = 900
@PublishedApi internal const val DESKTOP_PART_PREVIEW_WIDTH = 480
