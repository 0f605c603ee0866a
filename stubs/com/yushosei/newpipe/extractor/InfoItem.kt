// Stand-in for NewPipe Extractor's InfoItem (com.yushosei.newpipe), which is not served here.
package com.yushosei.newpipe.extractor

/** Anything a search can find. */
interface InfoItem
