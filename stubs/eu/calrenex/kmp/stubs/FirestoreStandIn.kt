// Stand-in for the Firestore REST API (firestore.googleapis.com/v1/projects/<id>/databases/(default)/documents),
// which can't be reached here. It keeps documents in memory and answers the calls the app makes: get a document
// (404 when absent), list a collection (`orderBy`), create a document in a collection (generated id), patch a
// document (`updateMask.fieldPaths`), and `:runQuery` over a collection (`allDescendants`, a field filter EQUAL,
// `orderBy`, `limit`). Started on a loopback port; the app is pointed at it with -Darty.firestore.documentsUrl
// and -Darty.firestore.apiKey (README).
package eu.calrenex.kmp.stubs

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.Instant
import java.util.concurrent.ConcurrentHashMap
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

private const val DEFAULT_FIRESTORE_PORT = 8791
private const val ROOT = "/v1/projects/arty-local/databases/(default)/documents"
private val firestoreJson = Json { ignoreUnknownKeys = true }

/** `FirestoreStandInKt [port]`: serves the documents root on 127.0.0.1:[port] until stopped. */
fun main(args: Array<String>) {
    val server = startFirestoreStandIn(args.firstOrNull()?.toInt() ?: DEFAULT_FIRESTORE_PORT)
    println("Firestore stand-in: -Darty.firestore.documentsUrl=${firestoreDocumentsUrl(server)} -Darty.firestore.apiKey=local")
}

/** The documents root URL of a running stand-in, the value for `-Darty.firestore.documentsUrl`. */
fun firestoreDocumentsUrl(server: HttpServer): String = "http://127.0.0.1:${server.address.port}$ROOT"

/** Starts the stand-in on loopback [port] (0 picks a free one) with an empty store and returns the running server. */
fun startFirestoreStandIn(port: Int = 0): HttpServer {
    val store = FirestoreStore()
    return HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0).apply {
        createContext(ROOT) { exchange -> exchange.use { store.answer(it) } }
        start()
    }
}

/** The documents by relative path (`feedbackThreads/abc/messages/xyz`), each holding its `fields` object. */
private class FirestoreStore {
    /**
     * Documents live only in this map and are lost when the server stops, unlike Firestore, which
     * keeps them.
     */
    private val documents = ConcurrentHashMap<String, JsonObject>()

    fun answer(exchange: HttpExchange) {
        val rawPath = exchange.requestURI.rawPath.removePrefix(ROOT)
        val query = exchange.requestURI.rawQuery.orEmpty().split('&').filter { it.isNotEmpty() }.map {
            URLDecoder.decode(it.substringBefore('='), Charsets.UTF_8) to URLDecoder.decode(it.substringAfter('=', ""), Charsets.UTF_8)
        }
        val body = runCatching { firestoreJson.parseToJsonElement(exchange.requestBody.readBytes().decodeToString()).jsonObject }.getOrNull()
        if (query.none { it.first == "key" && it.second.isNotBlank() }) {
            return exchange.reply(403, error(403, "PERMISSION_DENIED", "No API key was sent."))
        }
        val path = URLDecoder.decode(rawPath.removePrefix("/"), Charsets.UTF_8)
        val segments = path.split('/').filter { it.isNotEmpty() }
        when {
            exchange.requestMethod == "POST" && rawPath == ":runQuery" && body != null -> exchange.reply(200, runQuery(body))
            exchange.requestMethod == "GET" && segments.size % 2 == 1 -> exchange.reply(200, list(path, query.firstOrNull { it.first == "orderBy" }?.second))
            exchange.requestMethod == "GET" && segments.isNotEmpty() -> documents[path]?.let { exchange.reply(200, document(path, it)) }
                ?: exchange.reply(404, error(404, "NOT_FOUND", "Document \"$path\" not found."))
            exchange.requestMethod == "POST" && segments.size % 2 == 1 && body != null -> {
                // A `documentId` query parameter is ignored here, so the id is always generated,
                // unlike Firestore, which uses the id it is sent.
                val id = (1..20).map { ID_CHARS.random() }.joinToString("")
                val fields = body["fields"]?.jsonObject ?: JsonObject(emptyMap())
                documents["$path/$id"] = fields
                exchange.reply(200, document("$path/$id", fields))
            }
            exchange.requestMethod == "PATCH" && segments.size % 2 == 0 && body != null -> {
                val sent = body["fields"]?.jsonObject ?: JsonObject(emptyMap())
                // Mask paths are matched only as top-level field names here, while Firestore also
                // takes dotted paths into map fields.
                val mask = query.filter { it.first == "updateMask.fieldPaths" }.map { it.second }
                val fields = if (mask.isEmpty()) sent else {
                    val merged = documents[path].orEmpty().toMutableMap()
                    mask.forEach { field -> sent[field]?.let { merged[field] = it } ?: merged.remove(field) }
                    JsonObject(merged)
                }
                documents[path] = fields
                exchange.reply(200, document(path, fields))
            }
            else -> exchange.reply(400, error(400, "INVALID_ARGUMENT", "Unsupported request ${exchange.requestMethod} $path"))
        }
    }

    /** The documents directly in [collection], in [orderBy] order (`field` or `field desc`). */
    private fun list(collection: String, orderBy: String?): String {
        var found = documents.entries.filter { it.key.substringBeforeLast('/') == collection }.map { it.key to it.value }
        if (orderBy != null) {
            val field = orderBy.substringBefore(' ').trim()
            // Documents without the order field are kept here and sort first, because null
            // compares lowest, unlike Firestore, which leaves them out of ordered results.
            found = found.sortedWith { a, b -> compareFirestoreValues(a.second[field], b.second[field]) }
            if (orderBy.trim().endsWith(" desc", ignoreCase = true)) found = found.reversed()
        }
        return if (found.isEmpty()) "{}" else """{"documents":[${found.joinToString(",") { document(it.first, it.second) }}]}"""
    }

    /** A structured query: `from` one collection id, an optional EQUAL field filter, `orderBy` and `limit`. */
    private fun runQuery(body: JsonObject): String {
        val structured = body["structuredQuery"]?.jsonObject ?: JsonObject(emptyMap())
        val from = structured["from"]?.jsonArray?.firstOrNull()?.jsonObject
        val collectionId = from?.get("collectionId")?.jsonPrimitive?.contentOrNull.orEmpty()
        val allDescendants = from?.get("allDescendants")?.jsonPrimitive?.booleanOrNull == true
        val filter = structured["where"]?.jsonObject?.get("fieldFilter")?.jsonObject
        var found = documents.entries.filter { (path, fields) ->
            val parts = path.split('/')
            val inCollection = parts[parts.size - 2] == collectionId && (allDescendants || parts.size == 2)
            inCollection && (filter == null || matches(fields, filter))
        }.map { it.key to it.value }
        structured["orderBy"]?.jsonArray?.reversed()?.forEach { order ->
            val field = order.jsonObject["field"]?.jsonObject?.get("fieldPath")?.jsonPrimitive?.contentOrNull.orEmpty()
            val descending = order.jsonObject["direction"]?.jsonPrimitive?.contentOrNull == "DESCENDING"
            found = found.sortedWith { a, b -> compareFirestoreValues(a.second[field], b.second[field]).let { if (descending) -it else it } }
        }
        structured["limit"]?.jsonPrimitive?.intOrNull?.let { found = found.take(it) }
        val readTime = "\"readTime\":\"${Instant.now()}\""
        if (found.isEmpty()) return "[{$readTime}]"
        return found.joinToString(",", "[", "]") { """{"document":${document(it.first, it.second)},$readTime}""" }
    }

    private fun matches(fields: JsonObject, filter: JsonObject): Boolean {
        val field = filter["field"]?.jsonObject?.get("fieldPath")?.jsonPrimitive?.contentOrNull
        val op = filter["op"]?.jsonPrimitive?.contentOrNull
        // Only EQUAL is handled here, and any other operator matches no document, while Firestore
        // supports the others.
        return op == "EQUAL" && field != null && fields[field] == filter["value"]
    }

    private fun document(path: String, fields: JsonObject): String {
        // Both times are the time of the reply here, so createTime changes on every read, unlike
        // Firestore, which returns the stored creation and update times.
        val now = Instant.now().toString()
        return """{"name":"projects/arty-local/databases/(default)/documents/$path","fields":$fields,"createTime":"$now","updateTime":"$now"}"""
    }
}

private const val ID_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"

/** Orders two Firestore values of the same kind: timestamps as instants, integers as numbers, else as text. */
private fun compareFirestoreValues(a: JsonElement?, b: JsonElement?): Int {
    fun key(value: JsonElement?): Comparable<*>? {
        val entry = (value as? JsonObject)?.entries?.firstOrNull() ?: return null
        val text = (entry.value as? JsonPrimitive)?.contentOrNull ?: return entry.value.toString()
        return when (entry.key) {
            "timestampValue" -> runCatching { Instant.parse(text) }.getOrNull()
            "integerValue" -> text.toLongOrNull()
            else -> text
        }
    }
    return compareValues(key(a), key(b))
}

private fun error(code: Int, status: String, message: String): String =
    JsonObject(mapOf("error" to JsonObject(mapOf(
        "code" to JsonPrimitive(code), "message" to JsonPrimitive(message), "status" to JsonPrimitive(status),
    )))).toString()

private fun HttpExchange.reply(status: Int, text: String) {
    val bytes = text.encodeToByteArray()
    responseHeaders.add("Content-Type", "application/json; charset=utf-8")
    sendResponseHeaders(status, bytes.size.toLong())
    responseBody.write(bytes)
}
