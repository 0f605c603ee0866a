package eu.calrenex.kmp.grammar

import eu.calrenex.kmp.grammar.data.module as grammarDataModule
import eu.calrenex.kmp.grammar.ui.module as grammarUiModule
import eu.calrenex.kmp.llm.TutorApp
import java.nio.file.Path
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.koin.dsl.module
import org.koin.plugin.module.dsl.buildFactory

/**
 * The grammar part of the app as its Koin modules join it (grammar data, which brings the grammar
 * domain and the tutor models, and grammar ui) on the settings, database and tutor-model modules,
 * under a temporary home; the scope factory is what the app module adds.
 */
fun grammarApp(home: Path) = TutorApp(
    home,
    listOf(
        eu.calrenex.kmp.grammar.data.Di.grammarDataModule(),
        eu.calrenex.kmp.grammar.ui.Di.grammarUiModule(),
        module { buildFactory(CoroutineScope::class, null) { CoroutineScope(SupervisorJob() + Dispatchers.Default) } },
    ),
)
