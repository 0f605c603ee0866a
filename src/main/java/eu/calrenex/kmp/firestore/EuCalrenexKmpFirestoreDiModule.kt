/*
 * Registers Koin singletons for the Firestore client, its configuration and both collection
 * wrappers, after pulling in the network module's definitions.
 */
package eu.calrenex.kmp.firestore

import eu.calrenex.kmp.firestore.feedback.FeedbackCollection
import eu.calrenex.kmp.firestore.release.ReleaseCollection
import eu.calrenex.kmp.network.module
import io.ktor.client.HttpClient
import org.koin.core.module.Module
import org.koin.dsl.module
import org.koin.plugin.module.dsl.buildSingle
import org.koin.plugin.module.dsl.includes

public fun Di.module(): Module = module {
    includes(eu.calrenex.kmp.network.Di.module())
    // Koin resolves each get() only when the instance is first created, so declaration order here
    // does not matter.
    buildSingle(FirestoreClient::class, null, { FirestoreClient(get<HttpClient>(), get()) })
    buildSingle(FirestoreConfig::class, null, { FirestoreConfig() })
    buildSingle(FeedbackCollection::class, null, { FeedbackCollection(get()) })
    buildSingle(ReleaseCollection::class, null, { ReleaseCollection(get()) })
}
