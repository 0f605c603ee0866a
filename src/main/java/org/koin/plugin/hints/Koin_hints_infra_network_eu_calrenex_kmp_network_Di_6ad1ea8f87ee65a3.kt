package org.koin.plugin.hints

import io.ktor.client.HttpClient

// Hint for the Koin compiler plugin; never meant to be called.
@Deprecated(message = "Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
public fun componentscanfunc_eu_calrenex_kmp_network_Di_single(contributed: HttpClient): Unit {
}
