package eu.calrenex.kmp.speaking.ui.chat

/** Runs [ChatViewModel.watchForEndOfTurn] for each signal it receives. */
private class WatchEndOfTurn(private val model: ChatViewModel) {
    /**
     * The signal carries no data; each emission runs one watch.
     */
    suspend operator fun invoke(signal: Unit) {
        model.watchForEndOfTurn()
    }
}
