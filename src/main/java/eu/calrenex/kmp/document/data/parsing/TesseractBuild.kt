/*
 * Maps the JVM's os.name and os.arch to a platform classifier and looks up prebuilt Tesseract and
 * Leptonica archives with their expected checksums. tesseractBuildFor produces the build, and
 * tesseractArchiveUrls turns it into two archive descriptions. A platform missing from the table
 * yields null rather than an exception. trainedLanguage picks the OCR language from a system
 * property.
 */
package eu.calrenex.kmp.document.data.parsing

internal data class TesseractBuild(
    val classifier: String,
    val tesseractSha256: String,
    val leptonicaSha256: String,
)

internal val TesseractBuild.executable: String
    get() = if (classifier.startsWith("windows")) "tesseract.exe" else "tesseract"

/**
 * For example, "Mac OS X" with "aarch64" gives the key macosx-arm64. An unknown system or
 * architecture returns null before the lookup.
 */
internal fun tesseractBuildFor(osName: String?, osArch: String?): TesseractBuild? {
    val system = tesseractSystemName(osName) ?: return null
    val architecture = tesseractArchitectureName(osArch) ?: return null
    return TESSERACT_BUILDS["$system-$architecture"]
}

private fun tesseractSystemName(osName: String?): String? {
    // A null name becomes empty, which matches no branch and returns null.
    val name = (osName.orEmpty()).lowercase()

    return when {
        name.contains("windows") -> "windows"
        name.contains("mac") || name.contains("darwin") -> "macosx"
        name.contains("linux") -> "linux"
        else -> null
    }
}

/**
 * Only exact matches count, so values such as "x86" or "i386" return null.
 */
private fun tesseractArchitectureName(osArch: String?): String? = when ((osArch.orEmpty()).lowercase()) {
    "aarch64", "arm64" -> "arm64"
    "x86_64", "amd64" -> "x86_64"
    else -> null
}

internal val GERMAN_TRAINED_DATA = TrainedLanguage(
    code = "deu",
    sha256 = "19d219bbb6672c869d20a9636c6816a81eb9a71796cb93ebe0cb1530e2cdb22d"
)

const val OCR_LANGUAGE_PROPERTY = "arty.ocr.language"

/**
 * An unset or blank property selects German. Setting "deu" returns the same constant with its
 * checksum, and any other code gets a new TrainedLanguage that carries no checksum.
 */
internal fun trainedLanguage(): TrainedLanguage {
    val code = System.getProperty(OCR_LANGUAGE_PROPERTY)?.takeIf { it.isNotBlank() }
        ?: return GERMAN_TRAINED_DATA

    return if (code == GERMAN_TRAINED_DATA.code) GERMAN_TRAINED_DATA
    else TrainedLanguage(code = code, sha256 = "")
}

private const val MAVEN_BASE = "https://repo1.maven.org/maven2/org/bytedeco"
private const val TESSERACT_VERSION = "5.5.3-1.5.14"
private const val LEPTONICA_VERSION = "1.87.0-1.5.14"

private const val TESSDATA_BASE = "https://github.com/tesseract-ocr/tessdata_fast/raw/4.1.0"

/**
 * Entries are keyed by classifier, which uses the same system-architecture form as
 * tesseractBuildFor. Windows is listed only for x86_64.
 */
private val TESSERACT_BUILDS = listOf(
    TesseractBuild(
        "linux-x86_64",
        "52556d2d5e4d92b257c5eaf902902204031b80688797b206b28ff588a7ae0871",
        "5169bd7521e599369b1b031fb1d330b21238bbf808fb0d3192654b92ac887783"
    ),
    TesseractBuild(
        "linux-arm64",
        "7fb3acb7bd14ec3355c62a1e4129fea8b5ea6b017002d2ebf74217eef8af502f",
        "c39d53a254e06c7de7193bb3f6d1046238ff8b623ecbcf8a42daf81fbaf227c2"
    ),
    TesseractBuild(
        "macosx-x86_64",
        "840d11c7c783f9cbf9425bff0905c816639712277c1ca5b02dff332af1e80351",
        "bf21389831024bbe0c56ae91e0048e16deeba3f9b84154fe167fb07235e97780"
    ),
    TesseractBuild(
        "macosx-arm64",
        "723b642a11943c4fc3035527dcdf48b553ee6cb65f3e1038bb72d171e45f8aa3",
        "e7e566f6f0844be448a5866d30b831d203261f0b85e940fb2dfad77a01c7428e"
    ),
    TesseractBuild(
        "windows-x86_64",
        "0c13938ab3df224cb3dc14ab9259f1e3213892c015221460908b5880d9345da2",
        "88920d8c23dba68d04be1b0d0c7c0c092bbb2d4fa9527db0df3eb3e3251100ef"
    )
).associateBy { it.classifier }

/**
 * This reads os.name directly and does not use a TesseractBuild.
 */
internal fun tesseractExecutableName(): String = if (isWindowsHost()) "tesseract.exe" else "tesseract"

internal fun isWindowsHost(): Boolean = tesseractSystemName(System.getProperty("os.name")) == "windows"

internal fun isMacHost(): Boolean = tesseractSystemName(System.getProperty("os.name")) == "macosx"

internal fun isLinuxHost(): Boolean = tesseractSystemName(System.getProperty("os.name")) == "linux"

/**
 * The Tesseract archive comes before Leptonica. Each entry prefix is the directory inside the jar
 * where that build's files are found.
 */
internal fun tesseractArchiveUrls(build: TesseractBuild): List<TesseractArchive> = listOf(
    TesseractArchive(
        "$MAVEN_BASE/tesseract/$TESSERACT_VERSION/tesseract-$TESSERACT_VERSION-${build.classifier}.jar",
        "org/bytedeco/tesseract/${build.classifier}/",
        build.tesseractSha256
    ),
    TesseractArchive(
        "$MAVEN_BASE/leptonica/$LEPTONICA_VERSION/leptonica-$LEPTONICA_VERSION-${build.classifier}.jar",
        "org/bytedeco/leptonica/${build.classifier}/",
        build.leptonicaSha256
    )
)
