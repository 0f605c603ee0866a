package eu.calrenex.kmp.arty

import org.koin.core.KoinApplication
import org.koin.plugin.module.dsl.startKoinWith

/**
 * JVM actual of the shared startKoin entry point: builds one KoinApplication from every feature
 * module and returns it, so each call starts a fresh container from this list. A feature module
 * left out here has its bindings unresolvable on desktop at injection time rather than at compile
 * time. Each entry pairs a package-level module function with that package's Di object; only
 * voiceaudio.data constructs Di as an instance, so its entry keeps the call parentheses. Modules
 * are listed by feature rather than by dependency, so this order is not a resolution order; when
 * two modules bind the same type, which one wins depends on the Koin override rules in effect.
 */
public fun startKoin(): KoinApplication = startKoinWith(
  listOf(
    module(AppDiModule),
    eu.calrenex.kmp.backup.data.module(eu.calrenex.kmp.backup.data.Di),
    eu.calrenex.kmp.database.module(eu.calrenex.kmp.database.Di),
    eu.calrenex.kmp.network.module(eu.calrenex.kmp.network.Di),
    eu.calrenex.kmp.llm.module(eu.calrenex.kmp.llm.Di),
    eu.calrenex.kmp.dictionary.ui.module(eu.calrenex.kmp.dictionary.ui.Di),
    eu.calrenex.kmp.settings.data.module(eu.calrenex.kmp.settings.data.Di),
    eu.calrenex.kmp.voiceaudio.data.module(eu.calrenex.kmp.voiceaudio.data.Di()),
    eu.calrenex.kmp.voiceaudio.ui.module(eu.calrenex.kmp.voiceaudio.ui.Di),
    eu.calrenex.kmp.voiceaudio.module(eu.calrenex.kmp.voiceaudio.Di),
    eu.calrenex.kmp.video.module(eu.calrenex.kmp.video.Di),
    eu.calrenex.kmp.reading.ui.module(eu.calrenex.kmp.reading.ui.Di),
    eu.calrenex.kmp.document.ui.module(eu.calrenex.kmp.document.ui.Di),
    eu.calrenex.kmp.speaking.ui.module(eu.calrenex.kmp.speaking.ui.Di),
    eu.calrenex.kmp.listening.ui.module(eu.calrenex.kmp.listening.ui.Di),
    eu.calrenex.kmp.writing.ui.module(eu.calrenex.kmp.writing.ui.Di),
    eu.calrenex.kmp.grammar.ui.module(eu.calrenex.kmp.grammar.ui.Di),
    eu.calrenex.kmp.vocabulary.domain.module(eu.calrenex.kmp.vocabulary.domain.Di),
    eu.calrenex.kmp.vocabulary.data.module(eu.calrenex.kmp.vocabulary.data.Di),
    eu.calrenex.kmp.vocabulary.ui.module(eu.calrenex.kmp.vocabulary.ui.Di),
    eu.calrenex.kmp.reading.domain.module(eu.calrenex.kmp.reading.domain.Di),
    eu.calrenex.kmp.reading.data.module(eu.calrenex.kmp.reading.data.Di),
    eu.calrenex.kmp.home.ui.module(eu.calrenex.kmp.home.ui.Di),
    eu.calrenex.kmp.onboarding.ui.module(eu.calrenex.kmp.onboarding.ui.Di),
    eu.calrenex.kmp.speaking.data.module(eu.calrenex.kmp.speaking.data.Di),
    eu.calrenex.kmp.dictionary.data.module(eu.calrenex.kmp.dictionary.data.Di),
    eu.calrenex.kmp.document.data.module(eu.calrenex.kmp.document.data.Di),
    eu.calrenex.kmp.settings.domain.module(eu.calrenex.kmp.settings.domain.Di),
    eu.calrenex.kmp.settings.ui.module(eu.calrenex.kmp.settings.ui.Di),
    eu.calrenex.kmp.backup.domain.module(eu.calrenex.kmp.backup.domain.Di),
    eu.calrenex.kmp.backup.ui.module(eu.calrenex.kmp.backup.ui.Di),
    eu.calrenex.kmp.listening.data.module(eu.calrenex.kmp.listening.data.Di),
    eu.calrenex.kmp.writing.data.module(eu.calrenex.kmp.writing.data.Di),
    eu.calrenex.kmp.grammar.data.module(eu.calrenex.kmp.grammar.data.Di),
    eu.calrenex.kmp.timekeeper.module(eu.calrenex.kmp.timekeeper.Di),
    eu.calrenex.kmp.timekeeper.ui.module(eu.calrenex.kmp.timekeeper.ui.Di),
    eu.calrenex.kmp.timekeeper.data.module(eu.calrenex.kmp.timekeeper.data.Di),
    eu.calrenex.kmp.feedback.ui.module(eu.calrenex.kmp.feedback.ui.Di),
    eu.calrenex.kmp.feedback.data.module(eu.calrenex.kmp.feedback.data.Di),
    eu.calrenex.kmp.files.module(eu.calrenex.kmp.files.Di),
    eu.calrenex.kmp.document.domain.module(eu.calrenex.kmp.document.domain.Di),
    eu.calrenex.kmp.firestore.module(eu.calrenex.kmp.firestore.Di),
  )
)
