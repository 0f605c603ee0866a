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
import org.koin.plugin.module.dsl.viewModel

// Uses Koin plugin compiler for constructor injection of view models.
@Suppress("CompilerRequired")
fun Di.module(): Module =
    module {
        // Pulls in the speaking and vocabulary domain modules so the view models declared below
        // can have their constructor dependencies resolved from one module.
        includes(eu.calrenex.kmp.speaking.Di.module())
        includes(eu.calrenex.kmp.vocabulary.domain.Di.module())

        // Each viewModel call registers a factory for that class, with constructor parameters
        // supplied by the plugin.
        viewModel<ChatViewModel>()
        viewModel<FeedbackViewModel>()
        viewModel<DialogHistoryViewModel>()
        viewModel<TopicsViewModel>()
    }
