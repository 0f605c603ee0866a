package eu.calrenex.kmp.speaking.ui.chat.components

/**
 * A turn in progress: the utterance heard and the seconds that remain.
 */
class TurnInProgress(val heard: String, val remainingSeconds: Int)
