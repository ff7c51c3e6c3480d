package app.appbar

import android.view.View
import adapter.ItemAdapter

/**
 * The rows of the test screen container; the rows' clicks and the buttons go on to the screen's
 * callbacks.
 */
class TestScreenContainerSection(
    val onClickCustomEP: () -> Unit,
    val onClickRecentEP: () -> Unit,
    val onClickProdEP: () -> Unit,
    val onClickNewTestScreen: () -> Unit,
    val shareSelectedId: (String) -> Unit,
    val onClickTealiumEnvironment: (View) -> Unit,
    val shareSelectedId2: (String) -> Unit,
    val shareSelectedId3: (String) -> Unit,
) : ItemAdapter()
