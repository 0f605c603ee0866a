/*
 * Defines the UI layer's Koin module, which includes the data layer's module so the view model's
 * dependencies can be resolved.
 */
package eu.calrenex.kmp.voiceaudio.ui

import eu.calrenex.kmp.voiceaudio.data.module as dataModule
import org.koin.core.module.Module
import org.koin.dsl.module
import org.koin.plugin.module.dsl.buildViewModel
import org.koin.plugin.module.dsl.includes

fun Di.module(): Module = module {
    includes(eu.calrenex.kmp.voiceaudio.data.Di().dataModule())
    buildViewModel(AudioSettingsViewModel::class, null) {
        // Each of the eight get() calls resolves one constructor argument by its type from the
        // Koin graph.
        AudioSettingsViewModel(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
        )
    }
}
