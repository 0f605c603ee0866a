package eu.calrenex.kmp.speaking.ui.chat

import kotlinx.coroutines.Deferred

/**
 * What one voice turn is so far: the latest transcription, whether a
 * write-down is in flight, and what was heard since the last one.
 *
 * Silence time that sound interrupts is shelved rather than lost. When a
 * write-down settles without gaining words, the shelved time from before
 * it is given back to the silence clock.
 */
internal class TurnDraft {
    /** Latest non-blank transcription of the turn. */
    var text: String? = null
        private set

    /** The transcription as of the last settle that gained words. */
    var said: String? = null
        private set

    private var arrived: String? = null

    var pending: Deferred<String>? = null
        private set

    /** Sound was heard since the last write-down started. */
    private var soundSinceCheck = false

    /** A level above the hiss floor was heard since the last write-down started. */
    private var audibleSinceCheck = false

    /** The silence clock when the last write-down started. */
    private var checkedAtMs: Long = 0

    /** Polls since the last write-down started. */
    private var pollsSinceTry = 6

    /** Silence time shelved by sound events. */
    private var shelvedMs = 0L

    /** [shelvedMs] when the last quiet write-down started. */
    private var shelvedAtCheck = 0L

    /** A write-down is in flight, or sound was heard since the last one. */
    val isUnsettled: Boolean get() = pending != null || soundSinceCheck

    /** A write-down is in flight, or something audible was heard since the last one. */
    val hasUnwrittenAudio: Boolean get() = pending != null || audibleSinceCheck

    /** Notes a level reading above the hiss floor. */
    fun heardLevel(level: Float) {
        if (level > 0.003f) audibleSinceCheck = true
    }

    /**
     * Notes sound and shelves the silence it interrupted. Returns the
     * restarted silence clock.
     */
    fun heardSound(shelving: Long): Long {
        soundSinceCheck = true
        shelvedMs += shelving
        return 0L
    }

    /**
     * Whether the turn should be written down again. Nothing starts while a
     * write-down is in flight; in a quiet room it waits for a short silence.
     */
    fun shouldWriteDown(quiet: Boolean, silentForMs: Long): Boolean = when {
        pending != null -> false
        // In a noisy room it retries every eight polls regardless of silence.
        !quiet -> pollsSinceTry >= 8
        silentForMs < 400L -> false
        // Before any text exists, a quiet turn tries again after six polls; pollsSinceTry starts
        // at 6 so the first try is not delayed.
        text == null -> pollsSinceTry >= 6
        soundSinceCheck -> true
        else -> audibleSinceCheck && pollsSinceTry >= 8
    }

    /** One poll has passed. */
    fun tick() {
        pollsSinceTry++
    }

    /** [job] is writing the turn down as of [silentForMs]. */
    fun writingDown(quiet: Boolean, silentForMs: Long, job: Deferred<String>) {
        soundSinceCheck = false
        audibleSinceCheck = false
        checkedAtMs = silentForMs
        // Only quiet write-downs mark a shelved amount to give back; otherwise settle restores
        // nothing.
        shelvedAtCheck = if (quiet) shelvedMs else 0
        pollsSinceTry = 0
        pending = job
    }

    /** Holds a finished transcription until [settle]. */
    fun receive(value: String) { arrived = value }

    /**
     * Applies the held transcription, if any, and returns the adjusted
     * silence clock; without one, [silentForMs] is returned unchanged.
     */
    fun settle(silentForMs: Long): Long {
        val arrived = arrived ?: return silentForMs
        this.arrived = null
        pending = null
        val grew = wordsIn(arrived) > wordsIn(text)
        // Only a settle that gains words on an earlier transcription restarts the clock from the
        // write-down's start; e.g. 1500 ms now, 500 ms at the start, gives 1000 ms.
        val restarted = if (grew && text != null) silentForMs - checkedAtMs else silentForMs
        // A settle without new words gives back the time shelved before the write-down began,
        // since that sound added nothing.
        val restored = if (grew) 0L else shelvedAtCheck
        // Time shelved after the write-down started stays shelved for the next settle; a gain
        // drops it all.
        shelvedMs = if (grew) 0 else shelvedMs - shelvedAtCheck
        shelvedAtCheck = 0
        // A blank result keeps the previous text, yet still counts as settled.
        if (arrived.isNotBlank()) text = arrived
        if (grew) said = text
        // Clamped so the clock never goes negative.
        return (restarted + restored).coerceAtLeast(0)
    }
}
