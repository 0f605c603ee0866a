// Stand-in for the video site (www.youtube.com), which can't be reached here. It holds a small catalogue of
// videos in memory and answers, on one loopback port, what the app asks of the site: the NewPipe stand-in's
// search (`/results?search_query=`) and stream info (`/youtubei/v1/player?videoId=`) in the plain JSON that
// stubs/com/yushosei/newpipe/util/ExtractorHelper.kt reads, and the watch page (`/watch?v=`) with the
// `"captionTracks":[...]` array the caption probe cuts out. The streams it names are its own: each video's audio
// (`/media/<id>/audio.wav`, a short tone, also given as its 360p stream; there are no pictures) and a plain
// thumbnail (`/vi/<id>/hqdefault.jpg`). Started on a loopback port; the app is pointed at it with
// -Darty.hostOverrides=www.youtube.com=http://127.0.0.1:<port> (README).
package eu.calrenex.kmp.stubs

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import javax.imageio.ImageIO
import kotlin.math.PI
import kotlin.math.sin
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject

private const val DEFAULT_VIDEO_SITE_PORT = 8792
private const val SAMPLE_RATE = 16_000
private const val TONE_SECONDS = 3

/** One video of the catalogue; [captions] maps a language code to its track kind ("asr" = generated, "" = written). */
private class CatalogueVideo(
    val id: String,
    val title: String,
    val channel: String,
    val durationSeconds: Long,
    val captions: List<Pair<String, String>>,
)

private val catalogue = listOf(
    CatalogueVideo("wetter00001", "Das Wetter in Deutschland – einfach erklärt", "Deutsch mit Arty", 245, listOf("de" to "", "en" to "asr")),
    CatalogueVideo("markt000002", "Einkaufen auf dem Wochenmarkt: Dialoge für A2", "Deutsch mit Arty", 318, listOf("de" to "asr")),
    CatalogueVideo("grammatik03", "Grammatik B1 erklärt: der Konjunktiv II", "Arty Grammatik", 402, listOf("de" to "", "en" to "", "fr" to "asr")),
    CatalogueVideo("nachricht04", "Nachrichten in einfacher Sprache – Wochenrückblick", "Arty Nachrichten", 600, emptyList()),
    CatalogueVideo("strasse0005", "Straßeninterview: Was machst du am Wochenende?", "Arty unterwegs", 512, listOf("de" to "asr", "en" to "asr")),
    CatalogueVideo("deutschb106", "Deutsch lernen B1: über Pläne sprechen", "Deutsch mit Arty", 377, listOf("de" to "")),
)

/** `VideoSiteStandInKt [port]`: serves the video site on 127.0.0.1:[port] until stopped. */
fun main(args: Array<String>) {
    val server = startVideoSiteStandIn(args.firstOrNull()?.toInt() ?: DEFAULT_VIDEO_SITE_PORT)
    println("Video-site stand-in: -Darty.hostOverrides=www.youtube.com=${videoSiteUrl(server)}")
}

/** The base URL of a running stand-in, the value to give www.youtube.com in `-Darty.hostOverrides`. */
fun videoSiteUrl(server: HttpServer): String = "http://127.0.0.1:${server.address.port}"

/** Starts the stand-in on loopback [port] (0 picks a free one) and returns the running server. */
fun startVideoSiteStandIn(port: Int = 0): HttpServer {
    val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
    server.createContext("/") { exchange -> exchange.use { answer(it, videoSiteUrl(server)) } }
    server.start()
    return server
}

private fun answer(exchange: HttpExchange, base: String) {
    val path = exchange.requestURI.rawPath
    val query = exchange.requestURI.rawQuery.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
        URLDecoder.decode(it.substringBefore('='), Charsets.UTF_8) to URLDecoder.decode(it.substringAfter('=', ""), Charsets.UTF_8)
    }
    val video = catalogue.firstOrNull { it.id == (query["v"] ?: query["videoId"] ?: path.split('/').getOrNull(2)) }
    when {
        path == "/results" -> exchange.reply(200, "application/json", search(query["search_query"].orEmpty(), base).encodeToByteArray())
        video == null -> exchange.reply(404, "text/plain", "No such video.".encodeToByteArray())
        path == "/youtubei/v1/player" -> exchange.reply(200, "application/json", streams(video, base).encodeToByteArray())
        path == "/watch" -> exchange.reply(200, "text/html; charset=utf-8", watchPage(video, base).encodeToByteArray())
        path.startsWith("/media/") -> exchange.reply(200, "audio/wav", tone(video))
        path.startsWith("/vi/") -> exchange.reply(200, "image/jpeg", thumbnail(video))
        else -> exchange.reply(404, "text/plain", "Not found.".encodeToByteArray())
    }
}

/** The videos whose title or channel holds any word of [text], those holding most words first. */
private fun search(text: String, base: String): String {
    val words = text.lowercase().split(Regex("\\s+")).filter { it.isNotEmpty() }
    val found = catalogue
        .map { video -> video to words.count { "${video.title} ${video.channel}".lowercase().contains(it) } }
        .filter { it.second > 0 }
        .sortedByDescending { it.second }
    return buildJsonObject {
        putJsonArray("items") {
            found.forEach { (video, _) ->
                addJsonObject {
                    put("id", video.id)
                    put("title", video.title)
                    put("channel", video.channel)
                    put("durationSeconds", video.durationSeconds)
                    putJsonArray("thumbnails") {
                        addJsonObject {
                            put("url", "$base/vi/${video.id}/hqdefault.jpg")
                            put("height", 180)
                        }
                    }
                }
            }
        }
    }.toString()
}

private fun streams(video: CatalogueVideo, base: String): String = buildJsonObject {
    putJsonArray("audioStreams") {
        addJsonObject {
            put("url", "$base/media/${video.id}/audio.wav")
            put("bitrate", SAMPLE_RATE * 16)
        }
    }
    putJsonArray("videoStreams") {
        addJsonObject {
            put("url", "$base/media/${video.id}/audio.wav")
            put("resolution", "360p")
            put("videoOnly", false)
        }
    }
}.toString()

/** A watch page whose player response lists the video's caption tracks, as the site embeds it. */
private fun watchPage(video: CatalogueVideo, base: String): String {
    val tracks: JsonArray = buildJsonArray {
        video.captions.forEach { (language, kind) ->
            addJsonObject {
                put("baseUrl", "$base/api/timedtext?v=${video.id}&lang=$language")
                putJsonObject("name") { put("simpleText", language) }
                put("languageCode", language)
                if (kind.isNotEmpty()) put("kind", kind)
                put("isTranslatable", true)
            }
        }
    }
    val player = buildJsonObject {
        putJsonObject("videoDetails") {
            put("videoId", video.id)
            put("title", video.title)
            put("author", video.channel)
            put("lengthSeconds", video.durationSeconds.toString())
        }
        if (video.captions.isNotEmpty()) {
            putJsonObject("captions") {
                putJsonObject("playerCaptionsTracklistRenderer") { put("captionTracks", tracks) }
            }
        }
    }
    return "<!DOCTYPE html><html><head><title>${video.title}</title></head><body>" +
        "<script>var ytInitialPlayerResponse = $player;</script></body></html>"
}

/** [TONE_SECONDS] of a quiet tone as 16-bit mono WAV, its pitch taken from the video. */
private fun tone(video: CatalogueVideo): ByteArray {
    val pitch = 220 + (video.id.hashCode() and 0xff)
    val samples = SAMPLE_RATE * TONE_SECONDS
    val out = ByteArrayOutputStream()
    fun int(value: Int, bytes: Int) = repeat(bytes) { out.write(value shr (8 * it) and 0xff) }
    out.write("RIFF".encodeToByteArray()); int(36 + samples * 2, 4)
    out.write("WAVEfmt ".encodeToByteArray()); int(16, 4); int(1, 2); int(1, 2)
    int(SAMPLE_RATE, 4); int(SAMPLE_RATE * 2, 4); int(2, 2); int(16, 2)
    out.write("data".encodeToByteArray()); int(samples * 2, 4)
    for (i in 0 until samples) int((sin(2 * PI * pitch * i / SAMPLE_RATE) * 4_000).toInt(), 2)
    return out.toByteArray()
}

/** A plain 320×180 picture in a colour taken from the video. */
private fun thumbnail(video: CatalogueVideo): ByteArray {
    // The picture is 320×180, where the site's `hqdefault.jpg` is 480×360.
    val image = BufferedImage(320, 180, BufferedImage.TYPE_INT_RGB)
    image.createGraphics().apply {
        color = Color(video.id.hashCode() or 0x404040)
        fillRect(0, 0, 320, 180)
        dispose()
    }
    return ByteArrayOutputStream().also { ImageIO.write(image, "jpg", it) }.toByteArray()
}

private fun HttpExchange.reply(status: Int, contentType: String, body: ByteArray) {
    responseHeaders.add("Content-Type", contentType)
    sendResponseHeaders(status, body.size.toLong())
    responseBody.write(body)
}
