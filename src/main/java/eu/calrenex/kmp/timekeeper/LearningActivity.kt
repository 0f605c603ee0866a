package eu.calrenex.kmp.timekeeper

enum class LearningActivity(val label: String) {
    READING("Reading"),
    SPEAKING("Speaking"),
    LISTENING("Listening"),
    WRITING("Writing"),
    GRAMMAR("Grammar"),
    ;

    companion object {
        /** The activity whose [name] matches, or `null` if none. */
        fun fromName(name: String): LearningActivity? = entries.find { it.name == name }
    }
}
