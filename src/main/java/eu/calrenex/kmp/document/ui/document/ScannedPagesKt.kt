@file:JvmName("ScannedPagesKt")

package eu.calrenex.kmp.document.ui.document

/**
 * How many drawn pages are kept at once, so holding the pages drawn stays bounded however long the
 * document.
 */
internal const val MAX_KEPT_PAGES = 6
