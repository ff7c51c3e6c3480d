package settingrowdata

/**
 * What a setting row shows (SettingRowComponent): the account screen's setting, with its icon,
 * title and count badge.
 */
typealias SettingRowData = nl.brasario.auctionplatform.features.account.model.Setting
