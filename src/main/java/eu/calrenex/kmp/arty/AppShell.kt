package eu.calrenex.kmp.arty

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey
import androidx.navigation3.runtime.rememberNavBackStack
import eu.calrenex.kmp.design.components.shortcuts.ShortcutHost
import eu.calrenex.kmp.design.theme.ArtyColors
import eu.calrenex.kmp.dictionary.ui.screen.DictionaryRoute
import eu.calrenex.kmp.dictionary.ui.screen.DictionarySettingsRoute
import eu.calrenex.kmp.dictionary.ui.screen.DictionaryViewModel
import eu.calrenex.kmp.dictionary.ui.screen.DictionaryWindow
import eu.calrenex.kmp.feedback.ui.FeedbackInboxRoute
import eu.calrenex.kmp.feedback.ui.FeedbackThreadRoute
import eu.calrenex.kmp.grammar.ui.GrammarAttemptRoute
import eu.calrenex.kmp.grammar.ui.GrammarExercisesRoute
import eu.calrenex.kmp.grammar.ui.GrammarHistoryRoute
import eu.calrenex.kmp.grammar.ui.GrammarTheoryRoute
import eu.calrenex.kmp.grammar.ui.GrammarTopicTakesRoute
import eu.calrenex.kmp.grammar.ui.GrammarTopicsRoute
import eu.calrenex.kmp.home.ui.HomeDashboardRoute
import eu.calrenex.kmp.listening.ui.ListeningLibraryRoute
import eu.calrenex.kmp.listening.ui.VideoSearchRoute
import eu.calrenex.kmp.listening.ui.WatchVideoRoute
import eu.calrenex.kmp.reading.ui.ReadingDocumentRoute
import eu.calrenex.kmp.reading.ui.ReadingFreeTextRoute
import eu.calrenex.kmp.reading.ui.ReadingRoute
import eu.calrenex.kmp.settings.domain.layout.ObserveSidebarExpandedUseCase
import eu.calrenex.kmp.settings.domain.layout.SetSidebarExpandedUseCase
import eu.calrenex.kmp.settings.domain.update.AppUpdateStatus
import eu.calrenex.kmp.settings.domain.update.CheckForUpdateUseCase
import eu.calrenex.kmp.settings.domain.update.ObserveAppUpdateUseCase
import eu.calrenex.kmp.settings.ui.AppearanceRoute
import eu.calrenex.kmp.settings.ui.InterfaceLanguageRoute
import eu.calrenex.kmp.settings.ui.LanguageSettingsRoute
import eu.calrenex.kmp.settings.ui.LlmSettingsRoute
import eu.calrenex.kmp.settings.ui.PersonalisationRoute
import eu.calrenex.kmp.settings.ui.SettingsRoute
import eu.calrenex.kmp.speaking.ui.ChatRoute
import eu.calrenex.kmp.speaking.ui.FeedbackRoute
import eu.calrenex.kmp.speaking.ui.TopicsRoute
import eu.calrenex.kmp.timekeeper.LearningActivity
import eu.calrenex.kmp.timekeeper.ui.StatisticsRoute
import eu.calrenex.kmp.timekeeper.ui.TrackLearningActivity
import eu.calrenex.kmp.vocabulary.ui.TrainingRoute
import eu.calrenex.kmp.vocabulary.ui.VocabularyRoute
import eu.calrenex.kmp.vocabulary.ui.WordImportRoute
import eu.calrenex.kmp.writing.ui.WritingEditorRoute
import eu.calrenex.kmp.writing.ui.WritingHistoryRoute
import eu.calrenex.kmp.writing.ui.WritingReviewRoute
import eu.calrenex.kmp.writing.ui.WritingTopicsRoute
import kotlinx.coroutines.launch
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel

/**
 * Maps a (possibly null) current destination to the sidebar section it belongs to, so the shell
 * can highlight the correct group. Sub-screens map to their parent section; destinations outside
 * any section (such as the home dashboard) map to null.
 */
private fun NavKey?.toSidebarSection(): SidebarSection? =
  when (this) {
    is ReadingRoute, is ReadingFreeTextRoute, is ReadingDocumentRoute -> SidebarSection.READING
    is VocabularyRoute, is WordImportRoute -> SidebarSection.VOCABULARY
    is DictionaryRoute -> SidebarSection.DICTIONARY
    is TrainingRoute -> SidebarSection.TRAINING
    is TopicsRoute, is ChatRoute, is FeedbackRoute -> SidebarSection.SPEAKING
    is ListeningLibraryRoute, is VideoSearchRoute, is WatchVideoRoute -> SidebarSection.LISTENING
    is WritingTopicsRoute, is WritingEditorRoute, is WritingReviewRoute, is WritingHistoryRoute ->
      SidebarSection.WRITING
    is GrammarTopicsRoute, is GrammarTheoryRoute, is GrammarExercisesRoute,
    is GrammarAttemptRoute, is GrammarHistoryRoute, is GrammarTopicTakesRoute -> SidebarSection.GRAMMAR
    is StatisticsRoute -> SidebarSection.STATISTICS
    is SettingsRoute, is LanguageSettingsRoute, is PersonalisationRoute, is InterfaceLanguageRoute,
    is LlmSettingsRoute, is AppearanceRoute, is DictionarySettingsRoute,
    is FeedbackInboxRoute, is FeedbackThreadRoute -> SidebarSection.SETTINGS
    else -> null
  }

/** Maps a sidebar section to its [LearningActivity] kind (null for non-productive sections). */
private fun SidebarSection?.toLearningActivity(): LearningActivity? =
  when (this) {
    // Only these five sections count as tracked learning time. Vocabulary, dictionary, training,
    // statistics and settings map to null and are not timed.
    SidebarSection.READING -> LearningActivity.READING
    SidebarSection.SPEAKING -> LearningActivity.SPEAKING
    SidebarSection.LISTENING -> LearningActivity.LISTENING
    SidebarSection.WRITING -> LearningActivity.WRITING
    SidebarSection.GRAMMAR -> LearningActivity.GRAMMAR
    else -> null
  }

/**
 * The default entry destination for a sidebar section. Switching section clears the whole back
 * stack and pushes this fresh, so selection is a flat tab switch with no stale in-section history.
 */
private fun startRoute(section: SidebarSection): NavKey =
  when (section) {
    // Must stay exhaustive over SidebarSection. A new section fails to compile until it gets a
    // start route.
    SidebarSection.READING -> ReadingRoute
    SidebarSection.SPEAKING -> TopicsRoute
    SidebarSection.LISTENING -> ListeningLibraryRoute
    SidebarSection.WRITING -> WritingTopicsRoute
    SidebarSection.GRAMMAR -> GrammarTopicsRoute
    SidebarSection.VOCABULARY -> VocabularyRoute
    SidebarSection.DICTIONARY -> DictionaryRoute
    SidebarSection.TRAINING -> TrainingRoute
    SidebarSection.STATISTICS -> StatisticsRoute
    SidebarSection.SETTINGS -> SettingsRoute
  }

/** Replaces the entire back stack with [route] — the single back-stack mutation the shell uses. */
private fun NavBackStack<NavKey>.switchTo(route: NavKey) {
  // Clearing before adding leaves exactly one entry, so system back never returns to a previous
  // tab's screen. Re-selecting the current tab also resets it to its start route.
  clear()
  add(route)
}

/**
 * The application shell: a left sidebar and the Navigation-3 navigation host side-by-side.
 *
 * Selecting a sidebar tab clears the back stack and opens that section's start route ([startRoute]),
 * so tabs are flat siblings. The dictionary can be detached into its own window from any tab.
 */
@Composable
fun AppShell(
  modifier: Modifier = Modifier,
  observeSidebarExpanded: ObserveSidebarExpandedUseCase = koinInject(),
  setSidebarExpanded: SetSidebarExpandedUseCase = koinInject(),
  dictionary: DictionaryViewModel = koinViewModel(),
  observeAppUpdate: ObserveAppUpdateUseCase = koinInject(),
  checkForUpdate: CheckForUpdateUseCase = koinInject(),
) {
  // One back stack for the whole shell, starting at the home dashboard. A tab-switch clears it
  // ([switchTo]).
  val backStack = rememberNavBackStack(AppSavedStateConfig, HomeDashboardRoute)

  // Whether the dictionary is shown in its own window rather than inside the navigation host.
  var dictionaryDetached by rememberSaveable { mutableStateOf(false) }

  // Derived from the top of the back stack on every recomposition, so the sidebar highlight and
  // tracked activity follow any push, pop or switch. An empty stack yields null, the same as the
  // home dashboard.
  val activeSection = backStack.lastOrNull().toSidebarSection()

  // The stored sidebar expansion state: `null` while it's still being read, so nothing is drawn
  // with a wrong state on cold start.
  val sidebarExpandedFlow = remember(observeSidebarExpanded) { observeSidebarExpanded() }
  // The initial null is what holds back the whole shell body below. It does not fall back to a
  // default here.
  val sidebarExpandedStored by sidebarExpandedFlow.collectAsState(initial = null)
  // Tied to the shell's composition, so a pending sidebar write is cancelled if the shell leaves
  // composition.
  val scope = rememberCoroutineScope()

  // Remembered per use-case instance so recomposition reuses one flow instead of calling the use
  // case again and restarting collection.
  val appUpdateStream = remember(observeAppUpdate) { observeAppUpdate() }
  // Starts from a default status until the stream emits, so the sidebar's update badge follows
  // whatever that default reports rather than waiting.
  val appUpdate by appUpdateStream.collectAsState(initial = AppUpdateStatus())
  // Checks for an update once when the shell enters composition.
  LaunchedEffect(Unit) { checkForUpdate() }

  // Track time per productive tab while the shell is open. Activity is the top of the back stack,
  // so every push/pop/switch is covered.
  TrackLearningActivity(activeSection.toLearningActivity())

  // The surface fills the window with the paper background, so the area stays painted while the
  // shortcut host is still empty.
  Surface(modifier = modifier.fillMaxSize(), color = ArtyColors.paperBackground) {
    ShortcutHost(modifier = Modifier.fillMaxSize()) {
      // Copied into a local val so the null check smart-casts it to a non-null Boolean for the
      // sidebar and the toggle lambda.
      val expanded = sidebarExpandedStored
      // Nothing under the shortcut host is composed until the stored expansion state arrives. The
      // sidebar, navigation host and detached dictionary window all stay absent rather than
      // flashing with a guessed default.
      if (expanded == null) return@ShortcutHost
      // The navigation host takes the remaining width through its weight. The sidebar keeps its
      // own width at the left.
      Row(verticalAlignment = Alignment.Top) {
        AppSidebar(
          activeSection = activeSection,
          expanded = expanded,
          updateAvailable = appUpdate.updateAvailable,
          onToggleExpanded = remember(scope, setSidebarExpanded, expanded) {
            { scope.launch { setSidebarExpanded(!expanded) } }
          },
          onLogoClick = remember(backStack) { { backStack.switchTo(HomeDashboardRoute) } },
          onSectionClick = remember(backStack) { { section -> backStack.switchTo(startRoute(section)) } },
        )
        // Navigation requested from inside a screen also goes through switchTo, so it replaces the
        // stack rather than pushing. Every destination is reached as a single-entry stack.
        AppNavigation(
          backStack = backStack,
          onSwitchTo = remember(backStack) { { entry -> backStack.switchTo(entry) } },
          dictionary = ShellDictionary(
            viewModel = dictionary,
            detached = dictionaryDetached,
            onToggleDetached = remember { { dictionaryDetached = !dictionaryDetached } },
          ),
          modifier = Modifier.weight(1f),
        )
      }
      // The detached window shares the same view model instance as the in-host dictionary tab, so
      // the dictionary state carries across when it is detached or reattached. The flag is
      // saveable, so the detachment itself survives recreation.
      if (dictionaryDetached) {
        DictionaryWindow(
          onClose = remember { { dictionaryDetached = false } },
          viewModel = dictionary,
        )
      }
    }
  }
}
