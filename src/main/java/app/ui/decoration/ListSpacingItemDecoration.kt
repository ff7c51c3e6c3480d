package app.ui.decoration

import android.content.Context
import di.SpacingItemDecoration

/** The even spacing of a list's items, of the default width. */
fun ListSpacingItemDecoration(context: Context) = SpacingItemDecoration(context, null)
