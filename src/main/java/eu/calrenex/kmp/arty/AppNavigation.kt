/*
 * Builds the app's navigation host: a saved-state configuration that merges every feature's
 * serializers, and a composable that shows the back stack through NavDisplay. When NavDisplay
 * needs a screen for a key, the entry provider asks a chain of private helpers, each wrapping one
 * or more feature nav graphs that return a NavEntry or null. The first non-null entry is shown,
 * and a key that no graph claims throws. Callbacks change the stack in two ways: backStack.add
 * pushes a screen so Back returns to the current one, while onSwitchTo hands a route to the
 * caller. Back always removes the last key.
 */
package eu.calrenex.kmp.arty

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.navigation3.rememberViewModelStoreNavEntryDecorator
import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavEntry
import androidx.navigation3.runtime.NavKey
import androidx.navigation3.runtime.rememberSaveableStateHolderNavEntryDecorator
import androidx.navigation3.ui.NavDisplay
import androidx.savedstate.serialization.SavedStateConfiguration
import kotlinx.serialization.modules.SerializersModule

import eu.calrenex.kmp.backup.ui.BackupNavGraph
import eu.calrenex.kmp.backup.ui.BackupSettingsRoute
import eu.calrenex.kmp.backup.ui.BackupSerializerModule
import eu.calrenex.kmp.dictionary.ui.screen.DictionaryNavGraph
import eu.calrenex.kmp.dictionary.ui.screen.DictionarySettingsRoute
import eu.calrenex.kmp.dictionary.ui.screen.DictionarySerializerModule
import eu.calrenex.kmp.feedback.ui.FeedbackInboxRoute
import eu.calrenex.kmp.feedback.ui.FeedbackNavGraph
import eu.calrenex.kmp.feedback.ui.FeedbackThreadRoute
import eu.calrenex.kmp.feedback.ui.FeedbackSerializerModule
import eu.calrenex.kmp.grammar.ui.GrammarAttemptRoute
import eu.calrenex.kmp.grammar.ui.GrammarExercisesRoute
import eu.calrenex.kmp.grammar.ui.GrammarHistoryRoute
import eu.calrenex.kmp.grammar.ui.GrammarNavGraph
import eu.calrenex.kmp.grammar.ui.GrammarTheoryRoute
import eu.calrenex.kmp.grammar.ui.GrammarTopicTakesRoute
import eu.calrenex.kmp.grammar.ui.GrammarTopicsRoute
import eu.calrenex.kmp.grammar.ui.GrammarSerializerModule
import eu.calrenex.kmp.home.ui.HomeDashboardRoute
import eu.calrenex.kmp.home.ui.HomeNavGraph
import eu.calrenex.kmp.home.ui.HomeSerializerModule
import eu.calrenex.kmp.listening.ui.ListeningLibraryRoute
import eu.calrenex.kmp.listening.ui.ListeningNavGraph
import eu.calrenex.kmp.listening.ui.VideoSearchRoute
import eu.calrenex.kmp.listening.ui.WatchVideoRoute
import eu.calrenex.kmp.listening.ui.ListeningSerializerModule
import eu.calrenex.kmp.reading.ui.ReadingDocumentRoute
import eu.calrenex.kmp.reading.ui.ReadingFreeTextRoute
import eu.calrenex.kmp.reading.ui.ReadingNavGraph
import eu.calrenex.kmp.reading.ui.ReadingRoute
import eu.calrenex.kmp.reading.ui.ReadingSerializerModule
import eu.calrenex.kmp.settings.ui.AppearanceRoute
import eu.calrenex.kmp.settings.ui.InterfaceLanguageRoute
import eu.calrenex.kmp.settings.ui.LanguageSettingsRoute
import eu.calrenex.kmp.settings.ui.LlmSettingsRoute
import eu.calrenex.kmp.settings.ui.PersonalisationRoute
import eu.calrenex.kmp.settings.ui.SettingsNavGraph
import eu.calrenex.kmp.settings.ui.categories.SettingsCategory
import eu.calrenex.kmp.settings.ui.settingsSerializerModule
import eu.calrenex.kmp.speaking.ui.ChatRoute
import eu.calrenex.kmp.speaking.ui.DialogHistoryRoute
import eu.calrenex.kmp.speaking.ui.FeedbackRoute
import eu.calrenex.kmp.speaking.ui.SpeakingNavActions
import eu.calrenex.kmp.speaking.ui.SpeakingNavGraph
import eu.calrenex.kmp.speaking.ui.TopicsRoute
import eu.calrenex.kmp.speaking.ui.SpeakingSerializerModule
import eu.calrenex.kmp.timekeeper.ui.StatisticsRoute
import eu.calrenex.kmp.timekeeper.ui.TimeKeeperNavGraph
import eu.calrenex.kmp.timekeeper.ui.TimeKeeperSerializerModule
import eu.calrenex.kmp.vocabulary.ui.TrainingRoute
import eu.calrenex.kmp.vocabulary.ui.VocabularyNavGraph
import eu.calrenex.kmp.vocabulary.ui.VocabularyRoute
import eu.calrenex.kmp.vocabulary.ui.WordImportRoute
import eu.calrenex.kmp.vocabulary.ui.vocabularySerializerModule
import eu.calrenex.kmp.voiceaudio.ui.AudioSettingsRoute
import eu.calrenex.kmp.voiceaudio.ui.VoiceAudioNavGraph
import eu.calrenex.kmp.voiceaudio.ui.VoiceAudioSerializerModule
import eu.calrenex.kmp.writing.ui.WritingEditorRoute
import eu.calrenex.kmp.writing.ui.WritingHistoryRoute
import eu.calrenex.kmp.writing.ui.WritingNavGraph
import eu.calrenex.kmp.writing.ui.WritingReviewRoute
import eu.calrenex.kmp.writing.ui.WritingTopicsRoute
import eu.calrenex.kmp.writing.ui.WritingSerializerModule

/**
 * Composite [SavedStateConfiguration] for the whole app's navigation back stack. Combines every
 * feature module's [SerializersModule] so any screen's typed key can be saved and restored.
 */
val AppSavedStateConfig: SavedStateConfiguration = SavedStateConfiguration {
    // Each feature's route types must be registered here for the back stack to be saved and
    // restored. A route whose module is not included can still be shown, but saving or restoring
    // it cannot find a serializer.
    serializersModule = SerializersModule {
        include(vocabularySerializerModule)
        include(ReadingSerializerModule)
        include(HomeSerializerModule)
        include(SpeakingSerializerModule)
        include(DictionarySerializerModule)
        include(settingsSerializerModule)
        include(BackupSerializerModule)
        include(VoiceAudioSerializerModule)
        include(ListeningSerializerModule)
        include(WritingSerializerModule)
        include(TimeKeeperSerializerModule)
        include(FeedbackSerializerModule)
        include(GrammarSerializerModule)
    }
}

/**
 * Main app navigation host. Displays the current screen from the explicit [backStack].
 */
@Composable
internal fun AppNavigation(
    backStack: NavBackStack<NavKey>,
    onSwitchTo: (NavKey) -> Unit,
    dictionary: ShellDictionary,
    modifier: Modifier = Modifier,
) {
    // The saveable-state decorator keeps each entry's rememberSaveable state. The view-model
    // decorator gives each entry its own store, and the lambda returning true clears that store
    // when the entry is popped. The provider is remembered on backStack, onSwitchTo and
    // dictionary, so it is rebuilt only when one of them changes. The order of the chain matters:
    // if two graphs accepted the same key, the earlier one would win. onBack uses
    // removeLastOrNull, so Back on an empty stack does nothing instead of throwing.
    NavDisplay(
        backStack = backStack,
        modifier = modifier.fillMaxSize(),
        onBack = remember(backStack) { { backStack.removeLastOrNull() } },
        entryDecorators = listOf(
            rememberSaveableStateHolderNavEntryDecorator(),
            rememberViewModelStoreNavEntryDecorator(removeViewModelStoreOnPop = remember { { true } }),
        ),
        entryProvider = remember(backStack, onSwitchTo, dictionary) {
            { key: NavKey ->
                dashboardEntry(key, backStack, onSwitchTo)
                    ?: speakingEntry(key, backStack, onSwitchTo)
                    ?: dictionaryEntry(
                        key, backStack, dictionary,
                        onNavigateToVocabulary = { onSwitchTo(VocabularyRoute) },
                    )
                    ?: settingsEntry(key, backStack)
                    ?: skillEntry(key, backStack, onSwitchTo)
                    ?: TimeKeeperNavGraph(key) {
                        // The statistics screen can be the only entry. In that case popping would
                        // leave an empty stack, so the code switches to the dashboard instead.
                        // Example: with [HomeDashboardRoute, StatisticsRoute] the size is 2 and
                        // the statistics entry is popped. With [StatisticsRoute] alone the size is
                        // 1 and onSwitchTo(HomeDashboardRoute) is called.
                        if (backStack.size > 1) backStack.removeLastOrNull() else onSwitchTo(HomeDashboardRoute)
                    }
                    ?: backupEntry(key, backStack)
                    ?: error("Destination not found $key")
            }
        },
    )
}

/**
 * Resolves vocabulary, reading and home keys, trying each graph in turn. Training, the word list
 * and the reading root go through onSwitchTo. Word import, documents, free text and statistics are
 * pushed, so Back returns to the screen that opened them. Document routes carry the documentId
 * passed by the reading graph.
 */
private fun dashboardEntry(
    key: NavKey,
    backStack: NavBackStack<NavKey>,
    onSwitchTo: (NavKey) -> Unit,
): NavEntry<NavKey>? =
    VocabularyNavGraph(
        key,
        onNavigateToTraining = { onSwitchTo(TrainingRoute) },
        onNavigateToImport = { backStack.add(WordImportRoute) },
        onNavigateToWordList = { onSwitchTo(VocabularyRoute) },
        onNavigateBack = { backStack.removeLastOrNull() },
    )
        ?: ReadingNavGraph(
            key,
            onOpenDocument = { documentId -> backStack.add(ReadingDocumentRoute(documentId)) },
            onOpenFreeText = { backStack.add(ReadingFreeTextRoute) },
            onNavigateBack = { backStack.removeLastOrNull() },
        )
        ?: HomeNavGraph(
            key,
            onNavigateToReading = { onSwitchTo(ReadingRoute) },
            onNavigateToSpeaking = { onSwitchTo(TopicsRoute) },
            onNavigateToListening = { onSwitchTo(ListeningLibraryRoute) },
            onNavigateToWriting = { onSwitchTo(WritingTopicsRoute) },
            onNavigateToGrammar = { onSwitchTo(GrammarTopicsRoute) },
            onNavigateToStatistics = { backStack.add(StatisticsRoute) },
        )

/**
 * Resolves listening, writing and grammar keys, falling through to grammarEntry last. Each
 * feature's root (library, writing topics, grammar topics) is reached through onSwitchTo, and
 * deeper screens are pushed. The watch callback pushes the WatchVideoRoute it receives unchanged.
 * The editor route takes both a topicId and a submissionId from the writing graph.
 */
private fun skillEntry(
    key: NavKey,
    backStack: NavBackStack<NavKey>,
    onSwitchTo: (NavKey) -> Unit,
): NavEntry<NavKey>? =
    ListeningNavGraph(
        key,
        onNavigateToLibrary = { onSwitchTo(ListeningLibraryRoute) },
        onNavigateToSearch = { backStack.add(VideoSearchRoute) },
        onNavigateToWatch = { route: WatchVideoRoute -> backStack.add(route) },
        onNavigateBack = { backStack.removeLastOrNull() },
    )
        ?: WritingNavGraph(
            key,
            onNavigateToTopics = { onSwitchTo(WritingTopicsRoute) },
            onNavigateToEditor = { topicId, submissionId -> backStack.add(WritingEditorRoute(topicId, submissionId)) },
            onNavigateToReview = { submissionId -> backStack.add(WritingReviewRoute(submissionId)) },
            onNavigateToHistory = { backStack.add(WritingHistoryRoute) },
        )
        ?: grammarEntry(key, backStack) { onSwitchTo(GrammarTopicsRoute) }

/**
 * Passes the shell's detached flag, its toggle and its view model from ShellDictionary straight
 * through, so the dictionary screen uses that shared instance rather than a per-entry one. Opening
 * model settings pushes LlmSettingsRoute, the same route the LLM_MODELS category maps to. Back
 * from there returns to the dictionary.
 */
private fun dictionaryEntry(
    key: NavKey,
    backStack: NavBackStack<NavKey>,
    dictionary: ShellDictionary,
    onNavigateToVocabulary: () -> Unit,
) = DictionaryNavGraph(
    key,
    onNavigateToVocabulary = onNavigateToVocabulary,
    detached = dictionary.detached,
    onToggleDetached = dictionary.onToggleDetached,
    viewModel = dictionary.viewModel,
    onNavigateBack = { backStack.removeLastOrNull() },
    onOpenModelSettings = { backStack.add(LlmSettingsRoute) },
)

/**
 * onNavigateToNewFeedback pops the chat before pushing the feedback route, so Back from
 * feedback skips the finished chat and returns to the screen below it. The entry is marked
 * requestNow = true to tell it apart from feedback opened from history.
 */
private fun speakingEntry(
    key: NavKey,
    backStack: NavBackStack<NavKey>,
    onSwitchTo: (NavKey) -> Unit,
) = SpeakingNavGraph(
    key,
    SpeakingNavActions(
        onNavigateToTopics = { onSwitchTo(TopicsRoute) },
        onNavigateToChat = { topicId -> backStack.add(ChatRoute(topicId)) },
        onNavigateToFeedback = { sessionId, topicId -> backStack.add(FeedbackRoute(sessionId, topicId)) },
        onNavigateToNewFeedback = { sessionId, topicId ->
            backStack.removeLastOrNull()
            backStack.add(FeedbackRoute(sessionId, topicId, requestNow = true))
        },
        onNavigateToHistory = { backStack.add(DialogHistoryRoute) },
        onNavigateToAudioSettings = { backStack.add(AudioSettingsRoute) },
        onNavigateBack = { backStack.removeLastOrNull() },
    ),
)

/**
 * Every grammar detail screen is pushed with the id the graph supplies: a topicId for theory,
 * exercises and takes, and an attemptId for an attempt. Back therefore walks back through them in
 * order. The topics root comes from the caller, which switches to GrammarTopicsRoute.
 */
private fun grammarEntry(
    key: NavKey,
    backStack: NavBackStack<NavKey>,
    onNavigateToTopics: () -> Unit,
) = GrammarNavGraph(
    key,
    onNavigateToTopics = onNavigateToTopics,
    onNavigateToTheory = { topicId -> backStack.add(GrammarTheoryRoute(topicId)) },
    onNavigateToExercises = { topicId -> backStack.add(GrammarExercisesRoute(topicId)) },
    onNavigateToAttempt = { attemptId -> backStack.add(GrammarAttemptRoute(attemptId)) },
    onNavigateToTakes = { topicId -> backStack.add(GrammarTopicTakesRoute(topicId)) },
    onNavigateToHistory = { backStack.add(GrammarHistoryRoute) },
    onNavigateBack = { backStack.removeLastOrNull() },
)

/**
 * Resolves settings, feedback-inbox and voice-audio keys. Each pushed screen returns by popping.
 * The messages callback on the settings screen pushes the feedback inbox, which is resolved by
 * FeedbackNavGraph further down the same chain.
 */
private fun settingsEntry(
    key: NavKey,
    backStack: NavBackStack<NavKey>,
): NavEntry<NavKey>? {
    // Category clicks are translated through destination(), so the settings graph only reports
    // which category was chosen and this file decides the route.
    val onNavigateToCategory: (SettingsCategory) -> Unit = { category -> backStack.add(category.destination()) }
    return SettingsNavGraph(
        key,
        onNavigateToCategory = onNavigateToCategory,
        onNavigateToMessages = { backStack.add(FeedbackInboxRoute) },
        onNavigateBack = { backStack.removeLastOrNull() },
    )
        ?: FeedbackNavGraph(
            key,
            onOpenThread = { threadId -> backStack.add(FeedbackThreadRoute(threadId)) },
            onNavigateBack = { backStack.removeLastOrNull() },
        )
        ?: VoiceAudioNavGraph(key) { backStack.removeLastOrNull() }
}

/**
 * Backup screens only need a way back, which pops the current key.
 */
private fun backupEntry(
    key: NavKey,
    backStack: NavBackStack<NavKey>,
) = BackupNavGraph(key) { backStack.removeLastOrNull() }

/** Maps a settings category to the screen that edits it. */
private fun SettingsCategory.destination(): NavKey =
    when (this) {
        // The when has no else branch, so adding a SettingsCategory member fails to compile until
        // it is mapped here. Several targets belong to other features (word import, audio
        // settings, backup, dictionary settings) and are resolved by those features' graphs.
        SettingsCategory.LANGUAGES -> LanguageSettingsRoute
        SettingsCategory.PERSONALISATION -> PersonalisationRoute
        SettingsCategory.APPEARANCE -> AppearanceRoute
        SettingsCategory.DICTIONARY -> DictionarySettingsRoute
        SettingsCategory.LLM_MODELS -> LlmSettingsRoute
        SettingsCategory.APP_LANGUAGE -> InterfaceLanguageRoute
        SettingsCategory.AUDIO -> AudioSettingsRoute
        SettingsCategory.IMPORTS -> WordImportRoute
        SettingsCategory.BACKUP -> BackupSettingsRoute
    }
