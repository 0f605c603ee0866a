@file:JvmName("JvmPageTextRecognizerKt")

package eu.calrenex.kmp.document.data.parsing

import eu.calrenex.kmp.document.domain.parsing.PageRegion
import java.awt.Image
import java.awt.image.BufferedImage
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.util.concurrent.TimeUnit
import javax.imageio.ImageIO
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/** Read the page from stdin and write its TSV to stdout. */
private const val STDIN = "-"

/**
 * As the output base, "stdout" makes Tesseract write its result to standard output instead of a
 * file.
 */
private const val STDOUT = "stdout"

/** Tesseract page segmentation mode: a single uniform block of text. */
private const val SINGLE_BLOCK = "6"

/** Bounds how long one Tesseract run may take before the process is killed. */
private const val RECOGNITION_TIMEOUT_SECONDS = 60L

/**
 * Tesseract's small-text accuracy improves with the glyph size. Crops under this width are
 * enlarged before reading, by at most [MAX_CROP_SCALE].
 */
private const val MIN_CROP_WIDTH_PX = 1_200

private const val MAX_CROP_SCALE = 4f

/**
 * Cut the dragged region out of the rendered page and hand Tesseract a PNG. Small crops are
 * enlarged before encoding so the letters have enough pixels of their own.
 */
internal fun cropped(
    pagePng: ByteArray,
    region: PageRegion,
): Crop? =
    runCatching {
        val page = ImageIO.read(ByteArrayInputStream(pagePng)) ?: return@runCatching null
        // Left and top are clamped inside the page, so getSubimage always starts on a valid pixel.
        val left = (region.left * page.width).toInt().coerceIn(0, page.width - 1)
        val top = (region.top * page.height).toInt().coerceIn(0, page.height - 1)
        // Right and bottom are kept in 1..size. They can still fall at or before left/top, which
        // the check below rejects.
        val right = ceilTo(region.right * page.width, page.width)
        val bottom = ceilTo(region.bottom * page.height, page.height)
        val width = right - left
        val height = bottom - top
        if (width <= 0 || height <= 0) return@runCatching null
        val crop = page.getSubimage(left, top, width, height)
        val enlarged = enlarged(crop)
        enlarged.toPngCrop()
    }.onFailure { System.err.println("arty: cropping a page for reading failed — $it") }.getOrNull()

/** Round up, clamped to 1..[limit]. */
private fun ceilTo(
    value: Float,
    limit: Int,
): Int = min(limit, max(1, ceil(value).toInt()))

private fun enlarged(source: BufferedImage): BufferedImage {
    // A 300 px crop gives 1200/300 = 4; 600 px gives 2; 200 px gives 6, capped at 4; 1500 px gives
    // 1, left unchanged.
    val scale = min(MAX_CROP_SCALE, max(1f, MIN_CROP_WIDTH_PX.toFloat() / source.width))
    if (scale <= 1f) return source
    val target =
        BufferedImage(
            (source.width * scale).roundToInt(),
            (source.height * scale).roundToInt(),
            BufferedImage.TYPE_INT_RGB,
        )
    val graphics = target.createGraphics()
    graphics.drawImage(
        source.getScaledInstance(target.width, target.height, Image.SCALE_SMOOTH),
        0,
        0,
        null,
    )
    graphics.dispose()
    return target
}

private fun BufferedImage.toPngCrop(): Crop? {
    val bytes = ByteArrayOutputStream()
    if (!ImageIO.write(this, "png", bytes)) return null
    // Width and height are of the encoded, possibly enlarged image, not of the page region.
    return Crop(bytes.toByteArray(), width, height)
}

/** One Tesseract run; any failure — spawn, timeout, non-zero exit — yields null. */
internal fun runTesseract(
    tool: TesseractTool,
    png: ByteArray,
): String? =
    runCatching {
        val builder =
            ProcessBuilder(
                tool.executable,
                STDIN,
                STDOUT,
                "-l",
                tool.language,
                "--psm",
                SINGLE_BLOCK,
                "-c",
                "tessedit_create_tsv=1",
            )
        builder.environment().putAll(tool.environment)
        // Stderr is discarded, so its pipe never fills and stalls the process.
        val process = builder.redirectError(ProcessBuilder.Redirect.DISCARD).start()
        // Closing stdin marks the end of the image for Tesseract.
        process.outputStream.use { it.write(png) }
        // This returns only once Tesseract closes stdout, so the timeout covers only what is left
        // after that.
        val tsv = process.inputStream.bufferedReader(Charsets.UTF_8).use { it.readText() }
        if (!process.waitFor(RECOGNITION_TIMEOUT_SECONDS, TimeUnit.SECONDS)) {
            process.destroyForcibly()
            return@runCatching null
        }
        // Output from a non-zero exit is dropped.
        tsv.takeIf { process.exitValue() == 0 }
    }.onFailure { System.err.println("arty: reading a page region failed — $it") }.getOrNull()
