package eu.calrenex.kmp.reading

import eu.calrenex.kmp.dictionary.data.module as dictionaryDataModule
import eu.calrenex.kmp.dictionary.ui.module as dictionaryUiModule
import eu.calrenex.kmp.document.data.module as documentDataModule
import eu.calrenex.kmp.files.module as filesModule
import eu.calrenex.kmp.llm.TutorApp
import eu.calrenex.kmp.reading.data.module as readingDataModule
import eu.calrenex.kmp.reading.ui.module as readingUiModule
import eu.calrenex.kmp.vocabulary.data.module as vocabularyDataModule
import eu.calrenex.kmp.voiceaudio.data.module as voiceAudioDataModule
import io.ktor.client.HttpClient
import io.ktor.client.engine.ProxyBuilder
import io.ktor.client.engine.cio.CIO
import io.ktor.http.Url
import java.io.ByteArrayOutputStream
import java.net.ServerSocket
import java.nio.file.Path
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.apache.pdfbox.pdmodel.PDDocument
import org.apache.pdfbox.pdmodel.PDPage
import org.apache.pdfbox.pdmodel.PDPageContentStream
import org.apache.pdfbox.pdmodel.font.PDType1Font
import org.apache.pdfbox.pdmodel.font.Standard14Fonts
import org.koin.dsl.module
import org.koin.plugin.module.dsl.buildFactory
import org.koin.plugin.module.dsl.buildSingle

/**
 * The reading part of the app as its Koin modules join it (files, document data, reading data and
 * ui — which brings the document ui — dictionary, vocabulary and voice) on the settings, database
 * and tutor-model modules, under a temporary home. The scope and dispatcher are what the app
 * module adds; the network reaches no host (every request goes to a closed loopback port), so no
 * voice model can be had.
 */
fun readingApp(home: Path): TutorApp {
    // Binds a free port and closes it right away, so connections to it are refused.
    val closedPort = ServerSocket(0).use { it.localPort }
    return TutorApp(
        home,
        listOf(
            eu.calrenex.kmp.files.Di.filesModule(),
            eu.calrenex.kmp.document.data.Di.documentDataModule(),
            eu.calrenex.kmp.reading.data.Di.readingDataModule(),
            eu.calrenex.kmp.dictionary.data.Di.dictionaryDataModule(),
            eu.calrenex.kmp.dictionary.ui.Di.dictionaryUiModule(),
            eu.calrenex.kmp.vocabulary.data.Di.vocabularyDataModule(),
            eu.calrenex.kmp.voiceaudio.data.Di().voiceAudioDataModule(),
            eu.calrenex.kmp.reading.ui.Di.readingUiModule(),
            module {
                // A factory: each view model gets its own scope, on SupervisorJob so one failed
                // child does not cancel the others.
                buildFactory(CoroutineScope::class, null) { CoroutineScope(SupervisorJob() + Dispatchers.Default) }
                buildSingle(CoroutineDispatcher::class, null, { Dispatchers.Default })
                buildSingle(HttpClient::class, null, {
                    HttpClient(CIO) {
                        // Error statuses come back as responses instead of exceptions.
                        expectSuccess = false
                        // Every request, whatever its host, goes to the closed port and fails to
                        // connect.
                        engine { proxy = ProxyBuilder.http(Url("http://127.0.0.1:$closedPort")) }
                    }
                })
            },
        ),
    )
}

/** A .docx as Word writes its main part: one paragraph per entry, headings with [headings] styles. */
fun docx(vararg paragraphs: String, headings: Set<String> = emptySet()): ByteArray {
    // Texts go into the XML unescaped, so a caller can pass markup, as the tab test does.
    val body = paragraphs.joinToString("") { text ->
        val style = if (text in headings) "<w:pPr><w:pStyle w:val=\"Heading1\"/></w:pPr>" else ""
        "<w:p>$style<w:r><w:t>$text</w:t></w:r></w:p>"
    }
    val xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><w:document " +
        "xmlns:w=\"http://schemas.openxmlformats.org/wordprocessingml/2006/main\"><w:body>$body</w:body></w:document>"
    return ByteArrayOutputStream().also { out ->
        ZipOutputStream(out).use { zip ->
            zip.putNextEntry(ZipEntry("word/document.xml"))
            // Kotlin's toByteArray writes UTF-8, the encoding the XML declaration names.
            zip.write(xml.toByteArray())
            zip.closeEntry()
        }
    }.toByteArray()
}

/** A PDF with a text layer: one page per entry of [pages], each line written in Helvetica. */
fun textPdf(vararg pages: List<String>): ByteArray = PDDocument().use { document ->
    pages.forEach { lines ->
        val page = PDPage()
        document.addPage(page)
        PDPageContentStream(document, page).use { content ->
            content.beginText()
            // showText accepts only characters this standard font can encode; the umlauts in the
            // tests can be encoded.
            content.setFont(PDType1Font(Standard14Fonts.FontName.HELVETICA), 14f)
            // PDF coordinates start at the bottom left: the first line sits 72pt from the left
            // edge, 700pt up.
            content.newLineAtOffset(72f, 700f)
            lines.forEach { line ->
                content.showText(line)
                // Each following line is 40pt lower.
                content.newLineAtOffset(0f, -40f)
            }
            content.endText()
        }
    }
    // Saved inside use, before the document is closed.
    ByteArrayOutputStream().also { document.save(it) }.toByteArray()
}
