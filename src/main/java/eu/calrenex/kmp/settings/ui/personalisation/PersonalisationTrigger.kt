package eu.calrenex.kmp.settings.ui.personalisation

/** Settings screen triggers for platform-aware UI actions. */
sealed interface PersonalisationTrigger {
    /** Asks for microphone access. */
    data object AskForMicrophone : PersonalisationTrigger
}
