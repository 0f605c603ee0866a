/*
 * Turns raw vendor replies into TutorFailure by calling each provider API's generate with a
 * one-message prompt. The calls go to a local HttpServer whose next reply (status, headers and
 * body) the test sets with answer. Each test starts with OPENAI active and keys for OPENAI,
 * DEEPSEEK and GEMINI only, so MISTRAL has none. The first test covers the missing key, rate
 * limits with a retry-after header or a retryDelay in the body, a reply cut off by length, and a
 * refusal carrying the vendor's message. The second covers an error status and a closed port, both
 * of which are Unreachable.
 */
package eu.calrenex.kmp.llm

import com.sun.net.httpserver.HttpServer
import eu.calrenex.kmp.llm.providers.LlmProvider
import eu.calrenex.kmp.llm.providers.deepseek.DeepSeekApi
import eu.calrenex.kmp.llm.providers.gemini.GeminiApi
import eu.calrenex.kmp.llm.providers.mistral.MistralApi
import eu.calrenex.kmp.llm.providers.openai.OpenAiApi
import eu.calrenex.kmp.settings.domain.tutor.LlmProviderChoice
import eu.calrenex.kmp.settings.domain.tutor.TutorSettings
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.nio.file.Path
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.BeforeEach
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir

/** How the providers' answers become the learner's failures: no key, rate limits, cut-offs, refusals, no connection. */
class TutorFailureTest {
    @TempDir
    lateinit var home: Path

    /** The next answer of the vendor: status, headers and body. */
    private var answer = Triple(200, mapOf<String, String>(), "")
    /**
     * Port 0 picks a free loopback port, and a backlog of 0 uses the system default.
     */
    private val vendor = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
        createContext("/") { exchange ->
            exchange.requestBody.readBytes()
            // Each request gets whatever answer holds at that moment.
            val (status, headers, body) = answer
            headers.forEach { (name, value) -> exchange.responseHeaders.add(name, value) }
            exchange.responseHeaders.add("Content-Type", "application/json")
            // Every body set here is ASCII, so the character count passed as the length matches
            // the bytes written.
            exchange.sendResponseHeaders(status, body.length.toLong())
            exchange.responseBody.use { it.write(body.encodeToByteArray()) }
        }
        start()
    }
    private lateinit var app: TutorApp
    /**
     * A single user message, reused for every call.
     */
    private val prompt = LlmPrompt(listOf(LlmDialogEntities(LlmDialogEntities.Role.USER, "Hallo")), 100, 0.0)

    @BeforeEach
    fun start() {
        pointVendorsAt("http://127.0.0.1:${vendor.address.port}")
        app = TutorApp(home)
        // save returns only once the credentials report OPENAI as active, so every generate call
        // sees these keys.
        app.save(
            TutorSettings(
                provider = LlmProviderChoice.OPENAI,
                apiKeys = listOf(LlmProviderChoice.OPENAI, LlmProviderChoice.DEEPSEEK, LlmProviderChoice.GEMINI)
                    .associateWith { "key" },
            ),
        )
    }

    @AfterEach
    fun stop() {
        app.close()
        vendor.stop(0)
    }

    /**
     * The server reads answer on each request, so it must be set before the call that should get
     * it.
     */
    private fun answer(status: Int, body: String, headers: Map<String, String> = emptyMap()) {
        answer = Triple(status, headers, body)
    }

    @Test
    fun `no key, rate limits with their wait, a cut-off reply and a refusal`() = runBlocking {
        // MISTRAL has no saved key, so it fails with NoKey whatever answer holds.
        assertEquals(LlmResult.Failed(TutorFailure.NoKey(LlmProvider.MISTRAL)), app.koin.get<MistralApi>().generate(prompt))

        // A retry-after of "30" becomes a 30-second wait in RateLimited, and the message names
        // ChatGPT and 30 seconds.
        answer(429, "{}", mapOf("retry-after" to "30"))
        val limited = app.koin.get<OpenAiApi>().generate(prompt)
        assertEquals(LlmResult.Failed(TutorFailure.RateLimited(LlmProvider.OPENAI, 30.seconds)), limited)
        assertEquals("ChatGPT is busy right now. Try again in 30 seconds.", limited.failureOrNull()!!.loadMessage())

        // With no header, Gemini's wait comes from retryDelay "75s" in the error body. The wait is
        // 75 seconds, yet the message speaks of its free-tier rate and a minute.
        answer(429, """{"error":{"details":[{"retryDelay":"75s"}]}}""")
        val gemini = app.koin.get<GeminiApi>().generate(prompt)
        assertEquals(LlmResult.Failed(TutorFailure.RateLimited(LlmProvider.GEMINI, 75.seconds)), gemini)
        assertEquals(
            "Gemini's free tier allows 20 requests a minute. Try again in a minute.",
            gemini.failureOrNull()!!.loadMessage(),
        )

        // A 200 reply with finish_reason "length" is a CutOff failure, even though it carries
        // text.
        answer(200, """{"choices":[{"message":{"content":"Ich bin"},"finish_reason":"length"}]}""")
        assertEquals(LlmResult.Failed(TutorFailure.CutOff), app.koin.get<OpenAiApi>().generate(prompt))

        // A 402 with an error message becomes Refused for DEEPSEEK, carrying that message.
        answer(402, """{"error":{"message":"Insufficient Balance"}}""")
        assertEquals(
            LlmResult.Failed(TutorFailure.Refused(LlmProvider.DEEPSEEK, "Insufficient Balance")),
            app.koin.get<DeepSeekApi>().generate(prompt),
        )
    }

    @Test
    fun `an error status or no connection is unreachable`() = runBlocking {
        // A 500 is Unreachable, not Refused, despite its JSON body.
        answer(500, "{}")
        assertEquals(LlmResult.Failed(TutorFailure.Unreachable), app.koin.get<OpenAiApi>().generate(prompt))

        // Binding and then closing the socket leaves a port that nothing listens on. Pointing the
        // hosts there mid-test changes only the system property, and the expected Unreachable is
        // the same as for the 500.
        val closedPort = ServerSocket(0, 0, InetAddress.getLoopbackAddress()).use { it.localPort }
        pointVendorsAt("http://127.0.0.1:$closedPort")
        assertEquals(LlmResult.Failed(TutorFailure.Unreachable), app.koin.get<OpenAiApi>().generate(prompt))
    }
}
