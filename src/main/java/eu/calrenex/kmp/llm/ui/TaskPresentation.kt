/*
 * Maps each TutorTask to the string resource that names it, and resolves that resource to
 * displayed text inside composition. The when has no else branch, so adding a TutorTask without a
 * matching title here stops compilation.
 */
package eu.calrenex.kmp.llm.ui

import androidx.compose.runtime.Composable
import eu.calrenex.kmp.llm.ui.generated.resources.Res
import eu.calrenex.kmp.llm.ui.generated.resources.llm_task_conversation
import eu.calrenex.kmp.llm.ui.generated.resources.llm_task_conversation_feedback
import eu.calrenex.kmp.llm.ui.generated.resources.llm_task_grammar_exercises
import eu.calrenex.kmp.llm.ui.generated.resources.llm_task_translation
import eu.calrenex.kmp.llm.ui.generated.resources.llm_task_writing_feedback
import eu.calrenex.kmp.settings.domain.tutor.TutorTask
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.stringResource

val TutorTask.title: StringResource
    get() = when (this) {
        TutorTask.TRANSLATION -> Res.string.llm_task_translation
        TutorTask.CONVERSATION -> Res.string.llm_task_conversation
        TutorTask.CONVERSATION_FEEDBACK -> Res.string.llm_task_conversation_feedback
        TutorTask.WRITING_FEEDBACK -> Res.string.llm_task_writing_feedback
        TutorTask.GRAMMAR_EXERCISES -> Res.string.llm_task_grammar_exercises
    }

/**
 * stringResource only works during composition and follows the current locale; code outside a
 * composable should pass the title resource instead.
 */
@Composable
fun TutorTask.titleText(): String = stringResource(title)
