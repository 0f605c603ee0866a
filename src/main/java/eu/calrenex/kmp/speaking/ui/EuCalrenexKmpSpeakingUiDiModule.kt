package eu.calrenex.kmp.speaking.ui

import eu.calrenex.kmp.speaking.module
import eu.calrenex.kmp.speaking.ui.chat.ChatViewModel
import eu.calrenex.kmp.speaking.ui.feedback.FeedbackViewModel
import eu.calrenex.kmp.speaking.ui.history.DialogHistoryViewModel
import eu.calrenex.kmp.speaking.ui.topics.TopicsViewModel
import eu.calrenex.kmp.vocabulary.domain.module

import org.koin.core.module.Module
import org.koin.dsl.module
import org.koin.plugin.module.dsl.includes
import org.koin.plugin.module.dsl.buildViewModel

// Uses Koin plugin compiler for constructor injection of view models.
@Suppress("CompilerRequired")
fun Di.module(): Module =
    module {
        // Pulls in the speaking and vocabulary domain modules so the view models declared below
        // can have their constructor dependencies resolved from one module.
        includes(eu.calrenex.kmp.speaking.Di.module())
        includes(eu.calrenex.kmp.vocabulary.domain.Di.module())

        // Each buildViewModel registers a factory for that class; the route a screen passes with
        // parametersOf is resolved by type like the other constructor parameters.
        buildViewModel(ChatViewModel::class, null) {
            ChatViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get())
        }
        buildViewModel(FeedbackViewModel::class, null) {
            FeedbackViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get())
        }
        buildViewModel(DialogHistoryViewModel::class, null) {
            DialogHistoryViewModel(get(), get(), get(), get(), get())
        }
        buildViewModel(TopicsViewModel::class, null) {
            TopicsViewModel(get(), get(), get(), get(), get(), get())
        }
    }
