/*
 * Builds the Koin module for the feedback UI. It registers two view models, and Koin resolves the
 * five dependencies of each by type when that view model is created.
 */
package eu.calrenex.kmp.feedback.ui

import eu.calrenex.kmp.feedback.module
import org.koin.core.module.Module
import org.koin.dsl.module
import org.koin.plugin.module.dsl.buildViewModel
import org.koin.plugin.module.dsl.includes

@Suppress("detekt:all")
fun Di.module(): Module =
    module {
        // Makes the feedback module's definitions available to the get() calls below.
        includes(eu.calrenex.kmp.feedback.Di.module())
        buildViewModel(FeedbackInboxViewModel::class, null) {
            FeedbackInboxViewModel(get(), get(), get(), get(), get())
        }
        buildViewModel(FeedbackThreadViewModel::class, null) {
            FeedbackThreadViewModel(get(), get(), get(), get(), get())
        }
    }
