/*
 * Sets an alarm for the current bid auction only when two checks pass: the alarm setting read from
 * the repository's local store must be true, and the user location flag must not be true. It
 * returns early when bidButtonFlow yields no value.
 */
package nl.brasario.auctionplatform.features.auctiondetail.presentation

import auctionmodel.toListItem
import app.flow.FlowTransformer
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import nl.brasario.auctionplatform.features.alarm.repository.AlarmRepositoryImpl

internal suspend fun SingleAuctionDetailViewModel.manageAutomaticAlarm() {
    val bidAuctionDetail = bidButtonFlow.firstOrNull() ?: return
    val auction = bidAuctionDetail.toListItem()

    // The cast requires alarmRepository to be an AlarmRepositoryImpl, because the store is reached
    // through that class.
    val alarmSettings = (jsonParser.alarmRepository as AlarmRepositoryImpl).localDataSource.store.alarmSettings
    val hasAlarmPermission = FlowTransformer(alarmSettings, 22).first()
    if (!hasAlarmPermission) {
        return
    }

    val isUserNearCountry = userLocationFlow.firstOrNull()
    // A null value from an empty flow counts like false. For example, null or false sets the
    // alarm, and true skips it.
    if (isUserNearCountry != true) {
        getAuctionBidsUseCase.setAlarm(auction)
    }
}
