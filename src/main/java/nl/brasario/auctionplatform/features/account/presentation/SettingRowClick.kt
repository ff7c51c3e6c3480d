/*
 * A row click handler for one setting: invoking it passes that setting's type to the view model's
 * row click listener.
 */
package nl.brasario.auctionplatform.features.account.presentation

import nl.brasario.auctionplatform.features.account.model.Setting

class SettingRowClick(
    private val viewModel: AccountSettingsViewModel,
    private val setting: Setting
) : (() -> Unit) {
    override fun invoke() {
        viewModel.rowClickListener.invoke(setting.type)
    }
}
