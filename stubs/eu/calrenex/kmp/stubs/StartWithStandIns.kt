// Starts the app together with its stand-ins, in one process: the tutor-model, Free Dictionary, video-site and
// Firestore stand-ins on free loopback ports, the settings that point the app at them (arty.hostOverrides and
// the two arty.firestore.* properties), then the app's own main, so the window opens as with the plain start.
package eu.calrenex.kmp.stubs

/** The hosts the tutor-model stand-in answers for: every vendor the app can call. */
private val TUTOR_MODEL_HOSTS =
    listOf("api.openai.com", "api.deepseek.com", "api.mistral.ai", "api.anthropic.com", "generativelanguage.googleapis.com")

/** `StartWithStandInsKt`: the stand-ins on free loopback ports, then the app pointed at them. */
fun main() {
    val tutorModel = "http://127.0.0.1:${startTutorModelStandIn().address.port}"
    val freeDictionary = "http://127.0.0.1:${startFreeDictionaryStandIn().address.port}"
    val videoSite = videoSiteUrl(startVideoSiteStandIn())
    val firestore = firestoreDocumentsUrl(startFirestoreStandIn())
    val overrides =
        TUTOR_MODEL_HOSTS.map { "$it=$tutorModel" } + "freedictionaryapi.com=$freeDictionary" + "www.youtube.com=$videoSite"
    System.setProperty("arty.hostOverrides", overrides.joinToString(","))
    System.setProperty("arty.firestore.documentsUrl", firestore)
    System.setProperty("arty.firestore.apiKey", "local")
    println("Stand-ins: -Darty.hostOverrides=${overrides.joinToString(",")} -Darty.firestore.documentsUrl=$firestore")
    eu.calrenex.kmp.arty.main()
}
