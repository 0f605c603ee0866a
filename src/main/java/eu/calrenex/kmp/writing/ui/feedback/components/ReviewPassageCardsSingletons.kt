/*
 * Preview lambdas for three review passage cards: two read fields of the shared PREVIEW_REVIEW
 * sample, while the text card gets an inline German passage.
 */
package eu.calrenex.kmp.writing.ui.feedback.components

import androidx.compose.runtime.Composable
import eu.calrenex.kmp.writing.ui.PREVIEW_REVIEW

/**
 * Passes a literal string instead of a PREVIEW_REVIEW field, and the + joins build it as one
 * paragraph.
 */
internal val yourTextCardPreview: @Composable () -> Unit = {
    YourTextCard(
        "Ich stehe jeden Tag um sieben Uhr auf. Zuerst trinke ich einen Kaffee und lese kurz " +
            "die Nachrichten. Dann fahre ich zur Arbeit mit dem Fahrrad. Am Nachmittag habe " +
            "ich meistens Besprechungen, und danach koche ich zu Hause. Der Abend ist ruhig. " +
            "Ich lese ein Buch oder ich sehe eine Serie, und um elf Uhr gehe ich ins Bett.",
    )
}

internal val whatWentWellCardPreview: @Composable () -> Unit = {
    WhatWentWellCard(PREVIEW_REVIEW.whatWentWell)
}

internal val polishedCardPreview: @Composable () -> Unit = {
    PolishedCard(PREVIEW_REVIEW.polishedVersion)
}
