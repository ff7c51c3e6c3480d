/*
 * Connects platform view translation to semantics nodes. createTranslationRequests builds one text
 * request for each virtual id that has a node and text to translate. applyTranslationResponses
 * feeds translated text back through each node's SET_TRANSLATED_TEXT action.
 * applyTranslationResponsesOnMain does nothing below API 31, where these translation types are
 * missing. Otherwise it runs the apply step directly when already on the main thread and posts a
 * TaskRunnable with the same arguments from any other thread.
 */
package translation

import android.os.Build
import android.os.Looper
import android.util.LongSparseArray
import android.view.translation.TranslationRequestValue
import android.view.translation.ViewTranslationRequest
import android.view.translation.ViewTranslationResponse
import androidx.compose.ui.contentcapture.a_2
import app.compat.TranslationBridge
import app.functions.ActionInvoker
import app.pointer.AccessibilityNode
import app.semantics2.AccessibilityAction
import app.semantics2.SemanticsProperties
import app.text.TextSequence
import tasks.TaskRunnable
import java.util.function.Consumer

object ViewTranslationHelper {

    fun createTranslationRequests(
            contentCapture: a_2,
            virtualIds: LongArray,
            supportedFormats: IntArray,
            requestsCollector: Consumer<ViewTranslationRequest>
    ) {
        for (virtualId in virtualIds) {
            // Ids with no AccessibilityNode or no semantics node are skipped without notice, so
            // the collector may get fewer requests than there are ids.
            val node = contentCapture.f().f(virtualId.toInt()) as AccessibilityNode? ?: continue
            val semanticsNode = node.semanticsNode ?: continue
            TranslationBridge.prepareRequestBuilder()
            val translationRequest = TranslationBridge.newRequestBuilder(
                contentCapture.a.autofillId, semanticsNode.g)

            // The text list is joined with newlines, for example ["Hi", "there"] becomes
            // "Hi\nthere"; a node without that entry gets no request.
            val textToTranslate = (semanticsNode.d.a[androidx.compose.ui.semantics.b_2.v] as List<*>?)
                    ?.joinToString(separator = "\n")
                    ?: continue

            TranslationBridge.setTextValue(
                    translationRequest,
                    TranslationRequestValue.forText(TextSequence(6, textToTranslate, null)) )

            requestsCollector.accept(translationRequest.build())
        }
    }

    fun applyTranslationResponses(
            contentCapture: a_2,
            response: LongSparseArray<ViewTranslationResponse>
    ) {
        for (index in 0 until response.size()) {
            val virtualChildId = response.keyAt(index)
            // A missing response, text value or text skips that id.
            val translationResponse = response.get(virtualChildId) ?: continue
            val translatedText =
                    AllowedEventNames.textValueOf(translationResponse) ?: continue

            val translatedCharSequence = translatedText.text ?: continue

            val node = contentCapture.f()
                    .f(virtualChildId.toInt()) as AccessibilityNode?
                    ?: continue

            val semanticsNode = node.semanticsNode ?: continue

            // Nodes without a translated-text action cannot take the result, so it is dropped.
            val translateFn = (semanticsNode.d.a[SemanticsProperties.SET_TRANSLATED_TEXT] as AccessibilityAction?)
                    ?.action as ActionInvoker?
                    ?: continue

            // Translated text is wrapped in a TextSequence with the same arguments used when
            // building the request text.
            translateFn.invoke(TextSequence(6, translatedCharSequence.toString(), null))
        }
    }

    fun applyTranslationResponsesOnMain(
            contentCapture: a_2,
            response: LongSparseArray<ViewTranslationResponse>
    ) {
        if (Build.VERSION.SDK_INT < 31) return

        if (Looper.getMainLooper().thread == Thread.currentThread()) {
            applyTranslationResponses(contentCapture, response)
        } else {
            contentCapture.a.post(
                    TaskRunnable(3, contentCapture, response)
            )
        }
    }
}
