/*
 * Provides two favorites helpers: one shows an error dialog with the backend message or a generic
 * server-error text, and the other turns each value of a flow into a flow built from that value
 * and the current favorite ids.
 */
@file:JvmName("FavoritesHelperKt")

package nl.brasario.auctionplatform.features.favorites

import dialog.DialogButton
import dialog.DialogData
import user.UserRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.core.dialog.DialogController
import nl.brasario.auctionplatform.core.flow.flatMapLatestWhileActive
import nl.brasario.auctionplatform.features.favorites.repository.FavoritesRepository
import uitext.FormattedResource
import uitext.LabelValue
import uitext.UiText

fun showFavoritesError(dialogController: DialogController, errorMessage: String?) {
    // A null message means no backend text was available, so the generic server-error string is
    // used instead.
    val message: UiText = if (errorMessage != null) {
        LabelValue(errorMessage)
    } else {
        FormattedResource(R.string.loginDetailsGeneralServerError)
    }
    val dialogData = DialogData(
        FormattedResource(R.string.favoritesLoginErrorHeader),
        message,
        listOf(DialogButton(FormattedResource(R.string.ok)) {}),
    )
    dialogController.show(dialogData)
}

fun <T, V> Flow<T>.updateFavorites(
    favoritesRepository: FavoritesRepository,
    userRepository: UserRepository,
    block: suspend (T, Set<String>?) -> Flow<V>,
) = flatMapLatestWhileActive { userId ->
    userRepository.isUserLoggedIn()
        .let { favoritesRepository.getFavoriteErpIds(it, false) }
        .flatMapLatest { favorites ->
            val favoritesOrNull = favorites.takeIf { userRepository.isUserLoggedIn() }
            block(userId, favoritesOrNull)
        }
}
