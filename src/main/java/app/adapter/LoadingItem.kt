package app.adapter

import itemmodel.BaseItemModel

/** The row a state section shows while loading (the app uses the loading row type of its multi-type item). */
typealias LoadingItem = BaseItemModel<*>
