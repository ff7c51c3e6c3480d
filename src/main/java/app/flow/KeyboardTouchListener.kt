/*
 * For kind 0, calls ViewUtils.hideKeyboard on each ACTION_DOWN; for other kinds, gives the touched
 * view focus if it lacks it. It always returns false, so the event is never consumed and the view
 * still handles it.
 */
package app.flow

import android.view.MotionEvent
import android.view.View
import ui.util.ViewUtils

class KeyboardTouchListener(val kind: Int) : View.OnTouchListener {
   override fun onTouch(view: View, event: MotionEvent): Boolean {
      when (kind) {
         0 -> {
            if (event.action == MotionEvent.ACTION_DOWN) ViewUtils.hideKeyboard(view)
            return false
         }
         else -> {
         if (!view.hasFocus()) view.requestFocus()
         return false
         }
      }
   }
}
