/*
 * Reads one snapshot of the stored user, passes it through the caller's function and writes the
 * result back to storage.
 */
package com.brasario.datalayer.user.repository.datasource

import com.brasario.models.common.user.User
import kotlinx.coroutines.flow.first
import nl.brasario.auctionplatform.settings.SettingsStorage
import timber.log.Timber

public class UserLocalDataSourceImpl(val storage: SettingsStorage) {

    public suspend fun updateUser(block: (User) -> User) {
        val user = storage.userFlow().first()
        // With no stored user the block is never called and nothing is written.
        if (user == null) {
            Timber.d("No stored user to update")
            return
        }

        val updateUser = block(user)
        storage.setUser(updateUser)
    }
}
