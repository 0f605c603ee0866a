// Stand-in for NewPipe Extractor's localization types (com.yushosei.newpipe), which are not served here.
package com.yushosei.newpipe.extractor.localization

/** The content language asked of the site, e.g. ("de", "DE"). */
data class Localization(val languageCode: String, val countryCode: String)

/** The country whose content is asked for, e.g. "DE". */
data class ContentCountry(val countryCode: String)
