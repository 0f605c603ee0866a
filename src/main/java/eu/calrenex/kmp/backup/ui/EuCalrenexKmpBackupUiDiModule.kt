/*
 * Extends Di with a Koin module for the backup UI that pulls in the domain module and registers
 * the backup view model.
 */
package eu.calrenex.kmp.backup.ui

import eu.calrenex.kmp.backup.domain.module
import org.koin.core.module.Module
import org.koin.dsl.module
import org.koin.plugin.module.dsl.buildViewModel
import org.koin.plugin.module.dsl.includes

public fun Di.module(): Module = module {
    // Included so the domain module's definitions load along with this module, where the get()
    // calls below can resolve them.
    includes(eu.calrenex.kmp.backup.domain.Di.module())
    buildViewModel(BackupViewModel::class, null) {
                // Each of the eight get() calls resolves one constructor argument from the
                // container by its parameter type.
                BackupViewModel(
                  get(),
                  get(),
                  get(),
                  get(),
                  get(),
                  get(),
                  get(),
                  get()
                )
    }
  }
