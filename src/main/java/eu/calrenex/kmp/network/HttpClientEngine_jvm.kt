/*
 * Supplies the JVM HTTP engine, a new Ktor CIO engine per call.
 */
package eu.calrenex.kmp.network

import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.engine.cio.CIO

fun httpClientEngine(): HttpClientEngine = CIO.create()
