package com.brasario.datalayer.user.repository.datasource

import app.logging.LogHolder
import com.brasario.models.common.user.User
import kotlinx.coroutines.flow.first
import nl.brasario.auctionplatform.settings.SettingsStorage

public class UserLocalDataSourceImpl(val storage: SettingsStorage) {

    public suspend fun updateUser(block: User.() -> User) {
        // Reads the stored value once rather than keeping the flow open.
        val user = storage.observeSettings().first()
        // With no stored user the block is never run and nothing is written.
        if (user == null) {
            LogHolder.logger.d()
            return
        }

        val updateUser = user.block()
        storage.setUser(updateUser)
    }
}
