/*
 * Supplies the JVM Ktor engine, using CIO, for extractorHttpClient.
 */
package eu.calrenex.kmp.video

import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.engine.cio.CIO

public fun videoHttpClientEngine(): HttpClientEngine = CIO.create()
