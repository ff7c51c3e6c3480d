package app.util

import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.facebook.FacebookException
import com.facebook.internal.Utility
import com.facebook.internal.WebDialog.OnCompleteListener

/**
 * The Facebook SDK's web dialog as its web view client (WebDialogClient, kind 2) sees it: the
 * redirect URL that ends the flow, the listener told of the result, and the views shown once the
 * page has loaded.
 */
open class WebDialog(context: Context, val redirectPrefix: String) : Dialog(context) {
    var listener: OnCompleteListener? = null
    var completed = false
    var isInline = false
    var pageLoaded = false
    var progressDialog: ProgressDialog? = null
    var overlay: View? = null
    @set:JvmName("setContentViewOfPage")
    var contentView: View? = null
    var logo: View? = null

    /** The parameters of a redirect URL: those of its query and, as Facebook sends them, of its fragment. */
    open fun parseParams(url: String): Bundle {
        val uri = Uri.parse(url)
        return Utility.parseUrlQueryString(uri.query).apply { putAll(Utility.parseUrlQueryString(uri.fragment)) }
    }

    /** Reports [error] to the listener once and closes the dialog. */
    fun onError(error: Throwable) {
        val l = listener
        if (l != null && !completed) {
            completed = true
            l.onComplete(null, error as? FacebookException ?: FacebookException(error))
        }
        dismiss()
    }
}
