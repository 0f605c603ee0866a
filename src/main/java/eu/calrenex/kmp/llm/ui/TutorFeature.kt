/*
 * Groups tutor tasks into user-facing features, each with a title resource, a task list and an
 * icon, and lets a task find the feature that contains it. The lookup scans features in
 * declaration order and returns the first match, so the order of entries matters whenever a task
 * appears in more than one feature.
 */
package eu.calrenex.kmp.llm.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import eu.calrenex.kmp.design.icons.ArtyIcons
import eu.calrenex.kmp.llm.ui.generated.resources.Res
import eu.calrenex.kmp.llm.ui.generated.resources.llm_feature_grammar
import eu.calrenex.kmp.llm.ui.generated.resources.llm_feature_speaking
import eu.calrenex.kmp.llm.ui.generated.resources.llm_feature_translator
import eu.calrenex.kmp.llm.ui.generated.resources.llm_feature_writing
import eu.calrenex.kmp.settings.domain.tutor.TutorTask
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.stringResource

/**
 * A feature groups one or more [TutorTask]s under a single user-facing title.
 */
enum class TutorFeature(
    val title: StringResource,
    val tasks: List<TutorTask>,
) {
    /**
     * Each task currently appears in exactly one list; for example, GRAMMAR_EXERCISES is checked
     * against TRANSLATOR, SPEAKING and WRITING before it matches GRAMMAR. CONVERSATION_FEEDBACK
     * resolves to SPEAKING.
     */
    TRANSLATOR(Res.string.llm_feature_translator, listOf(TutorTask.TRANSLATION)),
    SPEAKING(Res.string.llm_feature_speaking, listOf(TutorTask.CONVERSATION, TutorTask.CONVERSATION_FEEDBACK)),
    WRITING(Res.string.llm_feature_writing, listOf(TutorTask.WRITING_FEEDBACK)),
    GRAMMAR(Res.string.llm_feature_grammar, listOf(TutorTask.GRAMMAR_EXERCISES)),
}

/**
 * The when has no else branch, so a new feature fails to compile until it is given an icon here.
 */
val TutorFeature.icon: ImageVector
    get() = when (this) {
        TutorFeature.TRANSLATOR -> ArtyIcons.dictionary
        TutorFeature.SPEAKING -> ArtyIcons.speaking
        TutorFeature.WRITING -> ArtyIcons.writing
        TutorFeature.GRAMMAR -> ArtyIcons.grammar
    }

/**
 * The title is resolved during composition, like TutorTask.titleText.
 */
@Composable
fun TutorFeature.titleText(): String = stringResource(title)

/** The first feature whose tasks contain this task; throws if no feature contains it. */
val TutorTask.feature: TutorFeature
    get() = TutorFeature.entries.first { this in it.tasks }
