package eu.calrenex.kmp.firestore

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.patch
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import org.koin.core.annotation.Single

/**
 * A thin, fully‑injected Firestore REST client.
 *
 * It owns no coroutine scope and builds no [HttpClient] – both come from the DI graph. Every call
 * returns a [FirestoreOutcome]; the body decoder runs only on the success path.
 */
@Single
class FirestoreClient(
    private val client: HttpClient,
    private val config: FirestoreConfig,
) {
    val isConfigured: Boolean get() = config.isConfigured

    /** Every document in [collection] (optionally presented in [orderBy] order). */
    suspend fun list(
        collection: String,
        orderBy: String? = null,
    ): FirestoreOutcome<List<FirestoreDocument>> =
        call<FirestoreDocumentList> {
            client.get("${config.documentsUrl}/$collection") {
                parameter("key", config.apiKey)
                // Omitted entirely when null, leaving Firestore's default ordering.
                orderBy?.let { parameter("orderBy", it) }
            }
        }.map { it.documents }

    /**
     * One document at [path] (`collection/docId`). [FirestoreOutcome.Read] carries `null` when it
     * does not exist yet – Firestore answers that with a 404, which is treated as an empty read,
     * not a failure.
     */
    suspend fun document(path: String): FirestoreOutcome<FirestoreDocument?> {
        val outcome =
            call<FirestoreDocument> {
                client.get("${config.documentsUrl}/$path") { parameter("key", config.apiKey) }
            }
        return when {
            // Only a not-found failure becomes an empty read; every other failure, including
            // refused bodies, passes through unchanged.
            outcome is FirestoreOutcome.Failed && outcome.failure.isNotFound ->
                FirestoreOutcome.Read(null)
            else -> outcome
        }
    }

    /** Run a composed [FirestoreQuery] over the documents root. */
    suspend fun query(query: FirestoreQuery): FirestoreOutcome<List<FirestoreDocument>> =
        call<List<FirestoreQueryRow>> {
            // runQuery is posted against the documents root itself, so the collection is named
            // inside the query body rather than the path.
            client.post("${config.documentsUrl}:runQuery") {
                parameter("key", config.apiKey)
                contentType(ContentType.Application.Json)
                setBody(query)
            }
        }.map { rows -> rows.mapNotNull { it.document } }

    /** Create a document in [collection] with an auto‑generated id. */
    suspend fun create(
        collection: String,
        fields: Map<String, FirestoreValue>,
    ): FirestoreOutcome<FirestoreDocument> =
        call<FirestoreDocument> {
            client.post("${config.documentsUrl}/$collection") {
                parameter("key", config.apiKey)
                contentType(ContentType.Application.Json)
                setBody(FirestoreWrite(fields))
            }
        }

    /** Patch one document at [path] (`collection/docId`), masking the update to the given fields. */
    suspend fun patch(
        path: String,
        fields: Map<String, FirestoreValue>,
    ): FirestoreOutcome<FirestoreDocument> =
        call<FirestoreDocument> {
            client.patch("${config.documentsUrl}/$path") {
                parameter("key", config.apiKey)
                // One updateMask.fieldPaths parameter per key, so only these fields change; with
                // an empty map no mask is sent.
                fields.keys.forEach { parameter("updateMask.fieldPaths", it) }
                contentType(ContentType.Application.Json)
                setBody(FirestoreWrite(fields))
            }
        }

    /**
     * Runs [request] and maps it to an outcome: a thrown request is unreachable, a non‑2xx status
     * becomes a failure with the status and body as detail, and an undecodable body is refused.
     */
    private suspend inline fun <reified T> call(
        request: () -> HttpResponse,
    ): FirestoreOutcome<T> {
        // Checked before any request is built, so an unconfigured client never touches the network
        // and reports NotConfigured instead of Unreachable.
        if (!config.isConfigured) return FirestoreOutcome.Failed(FirestoreFailure.NotConfigured)
        val response =
            runCatching { request() }.getOrNull()
                ?: return FirestoreOutcome.Failed(FirestoreFailure.Unreachable())
        if (!response.status.isSuccess()) {
            // Reading the error body may itself throw; that is swallowed so the status alone still
            // produces a failure, and a blank body adds nothing to the detail.
            val body = runCatching { response.bodyAsText() }.getOrNull()?.takeIf { it.isNotBlank() }
            // With a body the detail reads "Firestore answered <status>: <body>"; without one the
            // colon is omitted.
            val detail = listOfNotNull("Firestore answered ${response.status}", body).joinToString(": ")
            return FirestoreOutcome.Failed(asFailure(response.status.value, detail))
        }
        // Decoding happens only after a 2xx status, so a malformed success body yields Refused
        // carrying that status rather than an exception.
        return runCatching { response.body<T>() }.fold(
            onSuccess = { FirestoreOutcome.Read(it) },
            onFailure = {
                FirestoreOutcome.Failed(FirestoreFailure.Refused(response.status.value, it.message))
            },
        )
    }
}
