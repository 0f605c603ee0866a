package eu.calrenex.kmp.settings.domain.tutor

/** How the on-device conversational-Tutor model is presented while it downloads / runs locally. */
data class LocalTutorModel(
    val id: String = "",
    val name: String = "",
    /** Size of the model in bytes. */
    val sizeBytes: Long = 0L,
    val state: LocalTutorModelState = LocalTutorModelState.Unsupported(""),
)
