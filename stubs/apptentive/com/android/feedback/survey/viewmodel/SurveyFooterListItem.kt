// Stand-in for the unserved Apptentive SDK (apptentive-kit-android): only what the project uses.
package apptentive.com.android.feedback.survey.viewmodel

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** The footer row of a survey list. */
class SurveyFooterListItem {

    /** Holds the footer view and what a click on its button does. */
    class ViewHolder(itemView: View, private val onButtonClick: (View) -> Unit) :
        RecyclerView.ViewHolder(itemView) {

        companion object {
            /** Click on the footer's button. */
            @JvmStatic
            fun a(holder: ViewHolder, view: View) {
                holder.onButtonClick(view)
            }
        }
    }
}
