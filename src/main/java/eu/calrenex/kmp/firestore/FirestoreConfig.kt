package eu.calrenex.kmp.firestore

import org.koin.core.annotation.Single

/** Setting (system property) naming the Firestore REST documents root, `…/databases/(default)/documents`. */
const val DOCUMENTS_URL_PROPERTY = "arty.firestore.documentsUrl"

/** Setting (system property) holding the Firestore web API key sent as `?key=` on each call. */
const val API_KEY_PROPERTY = "arty.firestore.apiKey"

/**
 * Where the Firestore REST calls go: the documents root and the API key, read from the settings;
 * without them the generated project values are used. While those are still placeholders the
 * client is not configured and makes no calls.
 */
@Single
class FirestoreConfig(
    val documentsUrl: String = System.getProperty(DOCUMENTS_URL_PROPERTY)?.trimEnd('/')
        ?: "https://firestore.googleapis.com/v1/projects/$GENERATED_PROJECT_ID/databases/(default)/documents",
    val apiKey: String = System.getProperty(API_KEY_PROPERTY) ?: GENERATED_API_KEY,
) {
    /**
     * Both values must be real for calls to be made. The key must be neither blank nor the
     * generated value, and the URL must be non-blank and not contain the generated project id.
     * Overriding only one of the two leaves the client unconfigured.
     */
    val isConfigured: Boolean
        get() = apiKey.isNotBlank() && apiKey != GENERATED_API_KEY &&
            documentsUrl.isNotBlank() && GENERATED_PROJECT_ID !in documentsUrl
}
