package eu.calrenex.kmp.voiceaudio.data.audio

/**
 * An external program that decodes a media URL to 16 kHz mono 16-bit PCM on
 * standard output. [command] is its name, [versionFlag] the argument used to
 * check that it runs, and [arguments] builds the command line from the
 * executable, the URL and a clip length in seconds.
 */
class Decoder(
    val command: String,
    val versionFlag: String,
    val arguments: (executable: String, url: String, seconds: Int) -> List<String>,
)
