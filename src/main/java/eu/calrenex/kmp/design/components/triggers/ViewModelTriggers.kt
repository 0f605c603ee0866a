/*
 * Queues one-shot triggers in an unbounded channel so send never suspends; each trigger reaches
 * one collector of received.
 */
package eu.calrenex.kmp.design.components.triggers

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

class ViewModelTriggers<T> {
    private val channel = Channel<T>(capacity = Channel.UNLIMITED)
    fun send(trigger: T) {
        channel.trySend(trigger)
    }

    val received: Flow<T> = channel.receiveAsFlow()
}
