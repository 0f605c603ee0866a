package eu.calrenex.kmp.speaking.ui.chat

/**
 * Decides when a turn is over: once it is due and nothing is left
 * unresolved, or once it has stayed due but unresolved for too long.
 */
internal class TurnEnd {
    /** How long this turn has been due but unresolved. */
    private var heldForMs = 0L

    /**
     * The turn is over once it is [due] and not [unresolved]. A due turn
     * that stays unresolved ends anyway after more than five seconds, so a
     * write-down that never finishes cannot hold it open. The hold resets
     * whenever the turn is not due.
     */
    fun isOver(due: Boolean, unresolved: Boolean): Boolean {
        // Any call that is not due clears the hold, so the five seconds must run without a break.
        if (!due) {
            heldForMs = 0; return false
        }
        if (!unresolved) return true
        // Assumes one call every 250 ms, so more than 20 unresolved calls in a row end the turn.
        heldForMs += 250L
        return heldForMs > 5000L
    }
}
