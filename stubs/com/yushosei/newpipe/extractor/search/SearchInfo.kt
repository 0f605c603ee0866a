// Stand-in for NewPipe Extractor's search result (com.yushosei.newpipe), which is not served here.
package com.yushosei.newpipe.extractor.search

import com.yushosei.newpipe.extractor.InfoItem

/** What a search found. */
class SearchInfo(val relatedItems: List<InfoItem>)
