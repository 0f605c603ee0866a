// Stand-in for the Free Dictionary API (freedictionaryapi.com), which can't be reached here. It answers
// `GET /api/v1/entries?word=<title>&language=de` from a small in-memory table of German words, in the wire
// format the app reads: 200 `{"word":…,"entries":[{"language":{"code":"de"},"partOfSpeech":…,"forms":[…],
// "senses":[{"definition":…,"tags":[]}]}]}`, 404 for a title it doesn't hold (titles match exactly, as on
// the real service). Started on a loopback port; the app is pointed at it with -Darty.hostOverrides (README).
package eu.calrenex.kmp.stubs

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

private const val DEFAULT_FREE_DICTIONARY_PORT = 8792

/** One German headword: its part of speech, its other forms and its senses (English definitions). */
private class Headword(val partOfSpeech: String, val forms: List<String>, val senses: List<String>)

private val HEADWORDS = mapOf(
    "Haus" to Headword("noun", listOf("Hauses", "Häuser", "Häusern"), listOf("house", "building", "household")),
    "Hund" to Headword("noun", listOf("Hundes", "Hunde", "Hunden"), listOf("dog", "hound")),
    "Buch" to Headword("noun", listOf("Buches", "Bücher", "Büchern"), listOf("book")),
    "Straße" to Headword("noun", listOf("Straßen"), listOf("street", "road")),
    "gehen" to Headword("verb", listOf("gehe", "geht", "ging", "gegangen"), listOf("to go", "to walk")),
    "lesen" to Headword("verb", listOf("liest", "las", "gelesen"), listOf("to read")),
    "ging" to Headword("verb", emptyList(), listOf("first/third-person singular preterite of gehen")),
    "schnell" to Headword("adjective", listOf("schneller", "am schnellsten"), listOf("fast", "quick")),
    "schön" to Headword("adjective", listOf("schöner", "am schönsten"), listOf("beautiful", "nice")),
    "heute" to Headword("adverb", emptyList(), listOf("today")),
)

/** `FreeDictionaryStandInKt [port]`: serves the entries endpoint on 127.0.0.1:[port] until stopped. */
fun main(args: Array<String>) {
    val server = startFreeDictionaryStandIn(args.firstOrNull()?.toInt() ?: DEFAULT_FREE_DICTIONARY_PORT)
    println("Free Dictionary API stand-in: -Darty.hostOverrides=freedictionaryapi.com=http://127.0.0.1:${server.address.port}")
}

/** Starts the stand-in on loopback [port] (0 picks a free one) and returns the running server. */
fun startFreeDictionaryStandIn(port: Int = 0): HttpServer =
    HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0).apply {
        createContext("/api/v1/entries") { exchange -> exchange.use { answerEntries(it) } }
        start()
    }

private fun answerEntries(exchange: HttpExchange) {
    val query = exchange.requestURI.rawQuery.orEmpty().split('&').filter { '=' in it }
        .associate { URLDecoder.decode(it.substringBefore('='), Charsets.UTF_8) to URLDecoder.decode(it.substringAfter('='), Charsets.UTF_8) }
    val title = query["word"].orEmpty()
    val headword = HEADWORDS[title]
    if (exchange.requestMethod != "GET" || query["language"] != "de" || headword == null) {
        exchange.reply(404, """{"error":"No entries found for the given word."}""")
        return
    }
    val body = buildJsonObject {
        put("word", title)
        put("entries", buildJsonArray {
            add(buildJsonObject {
                put("language", buildJsonObject { put("code", "de"); put("name", "German") })
                put("partOfSpeech", headword.partOfSpeech)
                put("forms", JsonArray(headword.forms.map { buildJsonObject { put("word", it) } }))
                put("senses", JsonArray(headword.senses.map { buildJsonObject { put("definition", it); put("tags", JsonArray(emptyList<JsonPrimitive>())) } }))
            })
        })
    }
    exchange.reply(200, body.toString())
}

private fun HttpExchange.reply(status: Int, text: String) {
    val bytes = text.encodeToByteArray()
    responseHeaders.add("Content-Type", "application/json")
    sendResponseHeaders(status, bytes.size.toLong())
    responseBody.write(bytes)
}
