/*
 * Reports a form error by form name; a missing message or code is sent as an empty string.
 */
package app.analytics

import tracking.AnalyticsEvent

data class ErrorEvent(val formName: String, val message: String?, val code: String? = null) : AnalyticsEvent {
    override val name = "error_form"
    override val params = mapOf(
        "form_name" to formName,
        "error_msg" to message.orEmpty(),
        "error_code" to code.orEmpty()
    )
}
