package eu.calrenex.kmp.design.components.molecules

/** Which of the card's two clips is currently playing, driving the Play/Pause label. */
enum class WordCardPlayback { NONE, WORD, CONTEXT }
