package screens

import tracking.AnalyticsScreen

/**
 * The page view sent once an account has been created from the registration form.
 */
object RegistrationScreen : AnalyticsScreen {
    override val trackingParameters: Map<String, Any> = mapOf("app_pagepath" to "/account/registration/completed")
}
