/*
 * Declares four same-named overloads that differ only in parameter type, each naming one
 * eu.calrenex.kmp.firestore class; their empty bodies leave the signatures as the only content,
 * and HIDDEN deprecation keeps Kotlin source from calling them.
 */
package org.koin.plugin.hints

import eu.calrenex.kmp.firestore.FirestoreClient
import eu.calrenex.kmp.firestore.FirestoreConfig
import eu.calrenex.kmp.firestore.feedback.FeedbackCollection
import eu.calrenex.kmp.firestore.release.ReleaseCollection
import kotlin.DeprecationLevel

@Deprecated(
    message = "Koin compiler plugin internal hint function",
    level = DeprecationLevel.HIDDEN,
)
/**
 * The overloads can share one name only because each parameter type is distinct, so a new class
 * needs no new name.
 */
public fun componentscan_eu_calrenex_kmp_firestore_Di_single(contributed: FirestoreClient) { }

@Deprecated(
    message = "Koin compiler plugin internal hint function",
    level = DeprecationLevel.HIDDEN,
)
public fun componentscan_eu_calrenex_kmp_firestore_Di_single(contributed: FirestoreConfig) { }

@Deprecated(
    message = "Koin compiler plugin internal hint function",
    level = DeprecationLevel.HIDDEN,
)
public fun componentscan_eu_calrenex_kmp_firestore_Di_single(contributed: FeedbackCollection) { }

@Deprecated(
    message = "Koin compiler plugin internal hint function",
    level = DeprecationLevel.HIDDEN,
)
/**
 * The empty body means a call does nothing, unlike configuration_default, which throws.
 */
public fun componentscan_eu_calrenex_kmp_firestore_Di_single(contributed: ReleaseCollection) { }
