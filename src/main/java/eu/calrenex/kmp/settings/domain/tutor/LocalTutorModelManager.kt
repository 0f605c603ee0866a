/*
 * Exposes one local tutor model as a flow, with controls to download it, stop a download and
 * delete it.
 */
package eu.calrenex.kmp.settings.domain.tutor

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

interface LocalTutorModelManager {
    fun model(): Flow<LocalTutorModel>
    fun download()
    fun stopDownload()
    suspend fun delete()

    /**
     * By default, emits a one-element set of the model's ID while its state is Ready, and
     * otherwise an empty set.
     */
    fun readyModelIds(): Flow<Set<String>> = model().map { model ->
        if (model.state == LocalTutorModelState.Ready) setOf(model.id) else emptySet()
    }
}
