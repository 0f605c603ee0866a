// Stand-in for NewPipe Extractor's entry points (com.yushosei.newpipe), which are not served here: init keeps
// the downloader, the localization and the country; YouTube is the one service. The requests themselves are
// made by util/ExtractorHelper through the downloader's HTTP client.
package com.yushosei.newpipe.extractor

import com.yushosei.newpipe.extractor.localization.ContentCountry
import com.yushosei.newpipe.extractor.localization.Localization
import com.yushosei.newpipe.util.DefaultDownloaderImpl

object NewPipe {
    @Volatile
    internal var downloader: DefaultDownloaderImpl? = null
        private set

    @Volatile
    internal var localization: Localization? = null
        private set

    @Volatile
    internal var country: ContentCountry? = null
        private set

    /** Sets the downloader every later request goes through, with the language and country asked for. */
    fun init(downloader: DefaultDownloaderImpl, localization: Localization, country: ContentCountry) {
        this.downloader = downloader
        this.localization = localization
        this.country = country
    }
}

/** The streaming services; only YouTube here. */
object ServiceList {
    val YouTube: StreamingService = StreamingService(serviceId = 0)
}

/** One streaming service, known by its id. */
class StreamingService internal constructor(val serviceId: Int)
