package eu.calrenex.kmp.writing

data class WritingPrompt(
    val id: String,
    val title: String,
    val description: String,
    val level: String,
    val brief: String,
    val pointers: List<String>,
    val suggestedWords: Int,
    val isOpen: Boolean = false,
)
