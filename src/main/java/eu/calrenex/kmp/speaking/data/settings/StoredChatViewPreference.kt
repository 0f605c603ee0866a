/*
 * Keeps the chat view choice in the app settings table. Each list of setting rows from observeAll
 * becomes a key-value map that is resolved to a ChatView and held in a StateFlow that starts
 * collecting at once. setView writes through the DAO, and the flow reflects the write when
 * observeAll emits again.
 */
package eu.calrenex.kmp.speaking.data.settings

import eu.calrenex.kmp.database.room.settings.AppSettingDto
import eu.calrenex.kmp.database.room.settings.AppSettingsDao
import eu.calrenex.kmp.speaking.settings.ChatView
import eu.calrenex.kmp.speaking.settings.ChatViewPreference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import org.koin.core.annotation.Single

/**
 * Room-backed [ChatViewPreference]. [view] is a hot StateFlow fed by [AppSettingsDao.observeAll];
 * [setView] persists the choice.
 */
@Single(binds = [ChatViewPreference::class])
class StoredChatViewPreference(private val dao: AppSettingsDao) : ChatViewPreference {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    /**
     * Until rows arrive, readers see VOICE_AND_TEXT, which is also the result for a missing or
     * unknown stored value.
     */
    override val view: StateFlow<ChatView> =
        dao.observeAll()
            .map { rows -> rows.associate { it.key to it.value }.storedChatView() }
            .stateIn(scope, SharingStarted.Eagerly, ChatView.VOICE_AND_TEXT)

    override suspend fun setView(view: ChatView) {
        // This key must equal CHAT_VIEW_KEY, and view.name is what storedChatView matches against
        // entry names.
        dao.put(AppSettingDto("speaking_chat_view", view.name))
    }
}
