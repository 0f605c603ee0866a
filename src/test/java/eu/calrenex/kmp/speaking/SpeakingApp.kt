package eu.calrenex.kmp.speaking

import eu.calrenex.kmp.llm.TutorApp
import eu.calrenex.kmp.settings.domain.tutor.LlmProviderChoice
import eu.calrenex.kmp.settings.domain.tutor.TutorSettings
import eu.calrenex.kmp.speaking.data.module as speakingDataModule
import eu.calrenex.kmp.speaking.models.Topic
import eu.calrenex.kmp.speaking.ui.module as speakingUiModule
import eu.calrenex.kmp.speaking.usecases.GetTopicUseCase
import eu.calrenex.kmp.speaking.usecases.SendTheConversationTurn
import eu.calrenex.kmp.speaking.usecases.StartConversationUseCase
import eu.calrenex.kmp.llm.LlmResult
import java.nio.file.Path
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertTrue
import org.koin.dsl.module
import org.koin.plugin.module.dsl.buildFactory

/**
 * The speaking part of the app as its Koin modules join it (speaking data, which brings the
 * speaking use cases, voice and the tutor models, and the speaking screens' view models) on the
 * tutor-model app of [TutorApp], with Claude keyed and pointed at the stand-in.
 */
class SpeakingApp(home: Path) : AutoCloseable {
    /**
     * The speaking modules sit on top of the tutor-model app. The factory gives each consumer a
     * new scope, whose SupervisorJob keeps one failed child from cancelling its siblings.
     */
    private val tutor = TutorApp(
        home,
        listOf(
            eu.calrenex.kmp.speaking.data.Di.speakingDataModule(),
            eu.calrenex.kmp.speaking.ui.Di.speakingUiModule(),
            module { buildFactory(CoroutineScope::class, null) { CoroutineScope(SupervisorJob() + Dispatchers.Default) } },
        ),
    )
    val koin get() = tutor.koin

    init {
        // Saved at construction so every use case sees Claude chosen and keyed. The key only has
        // to be present.
        tutor.save(TutorSettings(provider = LlmProviderChoice.CLAUDE, apiKeys = mapOf(LlmProviderChoice.CLAUDE to "key")))
    }

    /**
     * `!!` fails at once on a topic id that the use case does not know.
     */
    fun topic(id: String): Topic = koin.get<GetTopicUseCase>()(id)!!

    /** Opens a conversation on [topicId] as the chat screen does, says [said] in turn, and returns its session id. */
    fun converse(topicId: String, vararg said: String): String = runBlocking {
        val topic = topic(topicId)
        val opened = koin.get<StartConversationUseCase>()(topic)
        // A failed opening stops the test here, with the result in the message.
        assertTrue(opened is LlmResult.Answered, "$opened")
        val session = (opened as LlmResult.Answered).value
        // Each line is sent with its index among the learner's lines, starting at 0.
        said.forEachIndexed { index, line ->
            val reply = koin.get<SendTheConversationTurn>()(session.id, topic, index, line)
            assertTrue(reply is LlmResult.Answered, "$reply")
        }
        session.id
    }

    override fun close() = tutor.close()
}
