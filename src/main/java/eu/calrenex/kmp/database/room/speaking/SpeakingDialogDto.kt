/*
 * Result row of observeDialogsBetween: session columns plus its message count.
 */
package eu.calrenex.kmp.database.room.speaking

import androidx.room3.Embedded

data class SpeakingDialogDto(
    @Embedded val session: SpeakingSessionDto,
    val messageCount: Int,
)
