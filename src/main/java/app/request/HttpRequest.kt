package app.request

import android.net.Uri
import auth.RequestCredentials

/**
 * One HTTP request: address, method, credentials, optional body and extra headers.
 */
data class HttpRequest(
    val url: Uri?,
    val method: String,
    val auth: RequestCredentials?,
    val body: String?,
    val headers: Map<String, String>,
)
