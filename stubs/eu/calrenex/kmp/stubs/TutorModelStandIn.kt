// Stand-in for the tutor-model vendors' hosted APIs (api.openai.com, api.deepseek.com, api.mistral.ai,
// api.anthropic.com, generativelanguage.googleapis.com), which can't be reached here. No model runs:
// each reply is built from the request. Plain text for a text task (the learner's last message,
// quoted; a request for a "single word" gets that word); for a task whose prompt asks for a JSON
// object "in exactly this shape", that shape filled from the request. Started on a loopback port;
// the app is pointed at it with -Darty.hostOverrides (README).
package eu.calrenex.kmp.stubs

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

private const val DEFAULT_PORT = 8790
private val json = Json { ignoreUnknownKeys = true; isLenient = true }

/** `TutorModelStandInKt [port]`: serves all three wire formats on 127.0.0.1:[port] until stopped. */
fun main(args: Array<String>) {
    val server = startTutorModelStandIn(args.firstOrNull()?.toInt() ?: DEFAULT_PORT)
    println("Tutor-model stand-in on http://127.0.0.1:${server.address.port}")
}

/** Starts the stand-in on loopback [port] (0 picks a free one) and returns the running server. */
fun startTutorModelStandIn(port: Int = 0): HttpServer =
    HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0).apply {
        createContext("/") { exchange -> exchange.use { answer(it) } }
        start()
    }

/** One dialog as every wire format carries it. */
private class Dialog(val system: String, val said: List<String>, val jsonOnly: Boolean, val maxTokens: Int?, val hearsAudio: Boolean)

private fun answer(exchange: HttpExchange) {
    val path = exchange.requestURI.path
    val body = runCatching { json.parseToJsonElement(exchange.requestBody.readBytes().decodeToString()).jsonObject }.getOrNull()
    /**
     * All three key headers are read on every path, but a Gemini key sent as the `?key=` query
     * parameter is not, so such a request gets 401 here although Gemini accepts it.
     */
    val key = exchange.requestHeaders.run { getFirst("Authorization")?.removePrefix("Bearer ") ?: getFirst("x-api-key") ?: getFirst("x-goog-api-key") }
    when {
        exchange.requestMethod != "POST" || body == null -> exchange.send(404, """{"error":{"message":"No such endpoint: $path"}}""")
        // Any non-blank key passes; the real vendors answer 401 for a key they do not know.
        key.isNullOrBlank() -> exchange.send(401, """{"error":{"message":"No API key was sent."}}""")
        path.endsWith("/chat/completions") -> exchange.send(200, openAiReply(body).toString())
        path.endsWith("/messages") -> exchange.send(200, claudeReply(body).toString())
        path.endsWith(":generateContent") -> exchange.send(200, geminiReply(body).toString())
        else -> exchange.send(404, """{"error":{"message":"No such endpoint: $path"}}""")
    }
}

private fun HttpExchange.send(status: Int, text: String) {
    val bytes = text.encodeToByteArray()
    responseHeaders.add("Content-Type", "application/json")
    sendResponseHeaders(status, bytes.size.toLong())
    responseBody.write(bytes)
}

// ── wire formats ────────────────────────────────────────────────────────────────────────────────

private fun openAiReply(body: JsonObject): JsonObject {
    // A message whose content is an array of parts, which OpenAI accepts, reads as empty text here
    // because `text` only takes a plain string.
    val messages = body["messages"]?.jsonArray.orEmpty().map { it.jsonObject }
    val dialog = Dialog(
        system = messages.filter { it.text("role") == "system" }.joinToString("\n") { it.text("content") },
        said = messages.filter { it.text("role") == "user" }.map { it.text("content") },
        jsonOnly = body["response_format"]?.jsonObject?.text("type") == "json_object",
        maxTokens = (body["max_completion_tokens"] ?: body["max_tokens"])?.jsonPrimitive?.intOrNull,
        hearsAudio = false,
    )
    val (text, cutOff) = reply(dialog)
    return buildJsonObject {
        put("id", "chatcmpl-stand-in")
        put("object", "chat.completion")
        // The model name is echoed back unchecked, and no `usage` token counts are returned,
        // unlike the real APIs.
        put("model", body.text("model"))
        put("choices", buildJsonArray {
            add(buildJsonObject {
                put("index", 0)
                put("message", buildJsonObject { put("role", "assistant"); put("content", text) })
                put("finish_reason", if (cutOff) "length" else "stop")
            })
        })
    }
}

private fun claudeReply(body: JsonObject): JsonObject {
    val dialog = Dialog(
        system = body.text("system"),
        said = body["messages"]?.jsonArray.orEmpty().map { it.jsonObject }.filter { it.text("role") == "user" }.map { it.text("content") },
        jsonOnly = "raw JSON object only" in body.text("system"),
        maxTokens = body["max_tokens"]?.jsonPrimitive?.intOrNull,
        hearsAudio = false,
    )
    val (text, cutOff) = reply(dialog)
    return buildJsonObject {
        put("id", "msg_stand_in")
        put("type", "message")
        put("role", "assistant")
        put("model", body.text("model"))
        put("content", buildJsonArray { add(buildJsonObject { put("type", "text"); put("text", text) }) })
        put("stop_reason", if (cutOff) "max_tokens" else "end_turn")
    }
}

private fun geminiReply(body: JsonObject): JsonObject {
    val parts = { content: JsonElement? -> content?.jsonObject?.get("parts")?.jsonArray.orEmpty().map { it.jsonObject } }
    val userTurns = body["contents"]?.jsonArray.orEmpty().filter { it.jsonObject.text("role") == "user" }
    val config = body["generationConfig"]?.jsonObject
    val dialog = Dialog(
        system = parts(body["systemInstruction"] ?: body["system_instruction"]).joinToString("\n") { it.text("text") },
        said = userTurns.map { turn -> parts(turn).joinToString("\n") { it.text("text") } },
        jsonOnly = config?.text("responseMimeType") == "application/json",
        maxTokens = config?.get("maxOutputTokens")?.jsonPrimitive?.intOrNull,
        hearsAudio = userTurns.lastOrNull()?.let { turn -> parts(turn).any { "inline_data" in it || "inlineData" in it } } == true,
    )
    val (text, cutOff) = reply(dialog)
    return buildJsonObject {
        put("candidates", buildJsonArray {
            add(buildJsonObject {
                put("content", buildJsonObject {
                    put("role", "model")
                    put("parts", buildJsonArray { add(buildJsonObject { put("text", text) }) })
                })
                put("finishReason", if (cutOff) "MAX_TOKENS" else "STOP")
            })
        })
    }
}

private fun JsonObject.text(key: String): String = (get(key) as? JsonPrimitive)?.contentOrNull.orEmpty()

// ── replies built from the request ──────────────────────────────────────────────────────────────

/** The reply's text, and whether it ran past the request's token budget (about four characters a token). */
private fun reply(dialog: Dialog): Pair<String, Boolean> {
    val last = dialog.said.lastOrNull().orEmpty()
    val shape = shapeIn(dialog.system) ?: shapeIn(last)
    val text = when {
        // A recording: the stand-in hears nothing, and the prompt asks for nothing then.
        dialog.hearsAudio -> ""
        shape != null -> filled(shape, last).toString()
        dialog.jsonOnly -> buildJsonObject { put("reply", quoted(last)) }.toString()
        else -> Regex("""single word (\w+)""").find(last)?.groupValues?.get(1) ?: "Stand-in reply to: ${quoted(last)}"
    }
    val budget = dialog.maxTokens
    // The budget counts four characters as one token and cuts mid-word, where the vendors count
    // tokenizer tokens. For example, `maxTokens` 10 keeps 40 characters.
    return if (budget != null && text.length > budget * 4) text.take(budget * 4) to true else text to false
}

/** The JSON object the prompt gives after "in exactly this shape:", or null when it gives none. */
private fun shapeIn(prompt: String): JsonObject? {
    val from = prompt.indexOf("shape").takeIf { it >= 0 }?.let { prompt.indexOf('{', it) }?.takeIf { it >= 0 } ?: return null
    var depth = 0
    for (i in from until prompt.length) {
        when (prompt[i]) {
            '{' -> depth++
            '}' -> if (--depth == 0) return runCatching { json.parseToJsonElement(prompt.substring(from, i + 1)).jsonObject }.getOrNull()
        }
    }
    return null
}

/** The learner's own words in the request: the transcript's learner lines, or its last paragraph. */
private fun learnerText(request: String): String {
    val learnerLines = request.lines().filter { it.startsWith("Learner: ") }.map { it.removePrefix("Learner: ") }
    if (learnerLines.isNotEmpty()) return learnerLines.joinToString(" ")
    return request.split(Regex("""\n\s*\n""")).lastOrNull { it.isNotBlank() }?.trim().orEmpty()
}

private fun quoted(text: String): String = text.trim().replace(Regex("""\s+"""), " ").let { if (it.length > 200) it.take(200) + "…" else it }

private fun words(text: String): List<String> = Regex("""\p{L}+""").findAll(text).map { it.value }.filter { it.length > 1 }.toList()

/**
 * The shape with every field filled from [request]: example scores and labels as the prompt gives
 * them, text fields quoting the learner, exercises made from the request's own sentences, and the
 * lists the stand-in cannot judge (corrections, improvements) left empty.
 */
private fun filled(shape: JsonObject, request: String): JsonObject {
    val learner = learnerText(request)
    return buildJsonObject {
        for ((key, example) in shape) {
            when {
                key == "exercises" -> put(key, exercises(request))
                key == "corrections" || key == "improvements" -> put(key, JsonArray(emptyList()))
                key == "wordsToAdd" -> put(key, wordsFrom(learner))
                key == "polishedVersion" -> put(key, learner)
                example is JsonObject -> put(key, example)
                example is JsonPrimitive && example.isString -> put(key, "Stand-in $key for: ${quoted(learner)}")
                else -> put(key, example)
            }
        }
    }
}

/** Up to three of the learner's nouns (capitalised words not opening a sentence), each as the word-to-add shape. */
private fun wordsFrom(learner: String): JsonArray = buildJsonArray {
    val nouns = Regex("""(?<![.!?]\s{0,9})(?<!^)(?<!\p{L})\p{Lu}\p{L}+""").findAll(learner.trim()).map { it.value }
    nouns.distinct().take(3).forEach { word ->
        add(buildJsonObject {
            put("word", word)
            put("lemma", word.lowercase().filter { it in 'a'..'z' || it in "äöüß" })
            put("translation", "(stand-in: no translation)")
            put("partOfSpeech", "noun")
        })
    }
}

/**
 * "Write N items": one multiple-choice item per example sentence of the request, the sentence's
 * longest word blanked out and offered among three other words of the request.
 */
private fun exercises(request: String): JsonArray {
    val count = Regex("""Write (\d+) items""").find(request)?.groupValues?.get(1)?.toInt() ?: 1
    val listed = request.lines().map { it.trim() }.filter { it.startsWith("- ") }.map { it.removePrefix("- ").substringAfter(": ") }
    val sentences = listed.filter { words(it).size >= 3 }.ifEmpty { listOf(quoted(request)) }
    val pool = words(sentences.joinToString(" ")).distinct()
    return buildJsonArray {
        repeat(count) { index ->
            val sentence = sentences[index % sentences.size]
            val answer = words(sentence).maxBy { it.length }
            val others = (pool - answer).shuffled().take(3).let { it + listOf("${answer}e", "${answer}en", "${answer}er").take(3 - it.size) }
            val options = (others + answer).shuffled()
            add(buildJsonObject {
                put("prompt", sentence.replaceFirst(answer, "___"))
                put("options", JsonArray(options.map(::JsonPrimitive)))
                put("answer", answer)
                put("explanation", "Stand-in item: the missing word is \"$answer\", as in the lesson text.")
            })
        }
    }
}
