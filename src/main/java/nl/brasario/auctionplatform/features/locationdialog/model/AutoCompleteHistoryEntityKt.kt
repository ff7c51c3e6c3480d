/*
 * Turns a history entry into an AutoCompleteCity, keeping place id and city name but dropping the
 * date.
 */
@file:JvmName("AutoCompleteHistoryEntityKt")

package nl.brasario.auctionplatform.features.locationdialog.model

import app.places.AutoCompleteCity

fun AutoCompleteHistoryEntity.toAutoCompleteCity(): AutoCompleteCity {
    return AutoCompleteCity(placeId, cityName)
}
