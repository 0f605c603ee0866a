/*
 * Defines two voices, each pairing a lookup id with a tutor name, with FEMALE as the default.
 */
package eu.calrenex.kmp.voiceaudio.tts.voice

enum class TTSVoice(val id: String, val tutorName: String) {
    FEMALE(id = "female", tutorName = "Artemisia"),
    MALE(id = "male", tutorName = "Artemis"),
    ;

    companion object {
        val DEFAULT = FEMALE

        /**
         * Matches ids exactly and case-sensitively, so "Female" yields null.
         */
        fun fromId(id: String): TTSVoice? = entries.find { it.id == id }
    }
}
