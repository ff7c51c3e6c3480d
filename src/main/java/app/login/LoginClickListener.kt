/*
 * Handles clicks on the login screen, branching on the actionId given at construction. Action 0
 * builds a Google sign-in intent from the fragment's sign-in client and launches it through
 * signInLauncher. Action 1 continues through the view model and records a click event. Action 2
 * assembles a Facebook read-permission request with a nonce and PKCE code verifier, logs a start
 * event, registers a result callback and launches FacebookActivity through the activity result
 * registry. Any other action posts a UrlDestination built from the configured url to the view
 * model's navigation events.
 */
package app.login

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.analytics.ClickEvent
import app.holder.SignInIntentHelper
import callbacks.CallbackRegistry
import com.facebook.FacebookActivity
import com.facebook.FacebookException
import com.facebook.internal.CallbackManagerImpl.RequestCodeOffset
import com.facebook.login.CodeChallengeMethod
import com.facebook.login.LoginClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.internal.measurement.ActivityDelegate
import config.LoginSettings
import launcher.LauncherHolder
import navigation.UrlDestination
import nl.brasario.auctionplatform.features.login.presentation.LoginFragment
import org.json.JSONException
import org.json.JSONObject
import results.ResultCallback
import safety.CrashGuard
import sdk.InstrumentConfig
import sdk.TokenState
import signin.SignInState
import sociallogin.CodeVerifierUtil
import sociallogin.FacebookLoginManager
import sociallogin.LoginResultCallback
import sociallogin.LoginSupport
import sociallogin.ResultContract
import java.security.SecureRandom
import java.util.Collections
import java.util.UUID
import kotlin.random.asKotlinRandom

/**
 * The fragment supplies everything onClick uses: the sign-in client, launchers, view model and
 * callback manager.
 */
class LoginClickListener(
    @JvmField val fragment: LoginFragment,
    @JvmField val actionId: Int,
) : View.OnClickListener {

    /**
     * The suppression covers the cast of settings.permissions to Set<String> in the Facebook
     * branch.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onClick(view: View?) {
        when (actionId) {
            0 -> {
                // This cast fails if the holder's value is not a SignInState.
                val client = fragment.googleSignInClient.value as SignInState
                val implementation = client.getImplementation()
                // The offset by one maps implementation values to branches. For example, 3 gives
                // index 2 (fallback intent with the APPAUTH_SIGN_IN action), 4 gives index 3
                // (plain sign-in intent), and 1, 2 or anything larger falls to the NO_IMPL branch.
                val index = implementation - 1
                // 0 is not a valid implementation value
                if (implementation == 0) {
                    throw NullPointerException()
                }
                val apiOptions = client.apiOptions
                val context = client.context
                val intent: Intent
                when (index) {
                    2 -> {
                        val options = apiOptions as GoogleSignInOptions
                        SignInIntentHelper.logger.debug("getFallbackSignInIntent()", arrayOf<Any>())
                        intent = SignInIntentHelper.createSignInIntent(context, options)
                        // The action is set on the intent after creation, so it only marks this
                        // fallback path and leaves the options untouched.
                        intent.setAction("com.google.android.gms.auth.APPAUTH_SIGN_IN")
                    }
                    3 -> {
                        intent = SignInIntentHelper.createSignInIntent(context, apiOptions as GoogleSignInOptions)
                    }
                    else -> {
                        val options = apiOptions as GoogleSignInOptions
                        SignInIntentHelper.logger.debug("getNoImplementationSignInIntent()", arrayOf<Any>())
                        intent = SignInIntentHelper.createSignInIntent(context, options)
                        intent.setAction("com.google.android.gms.auth.NO_IMPL")
                    }
                }
                // The result is delivered to whatever callback signInLauncher was registered with,
                // not to this listener.
                fragment.signInLauncher.launch(intent)
            }
            1 -> {
                // Continuing runs before tracking, so an exception in onContinue means no click
                // event is recorded.
                fragment.viewModel.onContinue()
                fragment.viewModel.tracker.track(ClickEvent("NewRegistrationFlow", "LoginOrRegister"))
            }
            2 -> {
                // Facebook login with read permissions, using a PKCE code verifier
                val manager = FacebookLoginManager.Companion.getInstance()
                val callbackManager = fragment.callbackManager
                val permissions: Collection<String> = listOf("public_profile", "email")
                // Throws if the fragment is not attached to an activity, before any request state
                // is built.
                val activity = fragment.activity
                    ?: throw FacebookException("Cannot obtain activity context on the fragment " + fragment)
                // With the fixed list here the check always passes, but it rejects any publish or
                // manage permission before a read request is formed.
                for (permission in permissions) {
                    if (LoginSupport.isPublishPermission(permission)) {
                        throw FacebookException(
                            "Cannot pass a publish or manage permission (" + permission +
                                ") to a request for read authorization",
                        )
                    }
                }
                // A random UUID string is 36 characters with no spaces, so the nonce check below
                // holds.
                val nonce = UUID.randomUUID().toString()
                val secureRandom = SecureRandom().asKotlinRandom()
                // The verifier length is drawn uniformly from 43 to 128 inclusive. Each character
                // is then picked from the 66 allowed ones (26+26+10+4). For example, a length of
                // 43 yields 43 independent random characters.
                val verifierLength = (43..128).random(secureRandom)
                val allowedCharacters = ('a'..'z') + ('A'..'Z') + ('0'..'9') + '-' + '.' + '_' + '~'
                val codeVerifier = List(verifierLength) { allowedCharacters.random(secureRandom) }.joinToString("")
                val settings = LoginSettings()
                val isValidNonce = if (nonce.length == 0) false else nonce.indexOf(' ') < 0
                // require throws IllegalArgumentException if either the nonce or the verifier is
                // invalid, stopping the login before any request is sent.
                require(isValidNonce && CodeVerifierUtil.isValidCodeVerifier(codeVerifier))
                val requestedPermissions = HashSet(permissions)
                // With openid added, the request asks for public_profile, email and openid.
                requestedPermissions.add("openid")
                settings.permissions = Collections.unmodifiableSet(requestedPermissions)
                settings.nonce = nonce
                settings.codeVerifier = codeVerifier
                // The challenge starts as the raw verifier. If S256 hashing throws
                // FacebookException, that raw verifier is sent with the PLAIN method instead.
                var codeChallenge = settings.codeVerifier as String
                var challengeMethod = CodeChallengeMethod.S256
                try {
                    codeChallenge = CodeVerifierUtil.generateCodeChallenge(codeChallenge)
                } catch (e: FacebookException) {
                    challengeMethod = CodeChallengeMethod.PLAIN
                }
                // Copied into a read-only Set for the request.
                val requestPermissions = (settings.permissions as Set<String>).toSet()
                val applicationId = InstrumentConfig.getApplicationId()
                val authId = UUID.randomUUID().toString()
                val loginBehavior = manager.loginBehavior
                val defaultAudience = manager.defaultAudience
                val authType = manager.authType
                val loginTargetApp = manager.loginTargetApp
                val request = LoginClient.Request(
                    loginBehavior,
                    requestPermissions,
                    defaultAudience,
                    authType,
                    applicationId,
                    authId,
                    loginTargetApp,
                    settings.nonce as String,
                    settings.codeVerifier as String,
                    codeChallenge,
                    challengeMethod,
                )
                // The request is flagged as a re-request whenever a current access token is still
                // active.
                request.isRerequest = TokenState.isCurrentAccessTokenActive()
                request.messengerPageId = null
                request.resetMessengerState = false
                request.isFamilyLogin = false
                request.setShouldSkipAccountDeduplication(false)
                // The delegate pairs the activity with the callback manager. It is used both for
                // the launch and for the error log below.
                val delegate = ActivityDelegate(activity, callbackManager)
                val loginLogger = LoginSupport.loggerHolder.getLogger(activity)
                // Start-event logging is skipped when there is no logger or CrashGuard has flagged
                // it. Because isFamilyLogin was just set to false, the event name is always
                // fb_mobile_login_start here.
                if (loginLogger != null) {
                    val eventName = if (request.isFamilyLogin) "foa_mobile_login_start" else "fb_mobile_login_start"
                    if (!CrashGuard.isObjectCrashing(loginLogger)) {
                        try {
                            val bundle = LoginSupport.newAuthClientBundle(request.authId)
                            try {
                                val extras = JSONObject()
                                extras.put("login_behavior", loginBehavior.toString())
                                extras.put("request_code", RequestCodeOffset.Login.toRequestCode())
                                extras.put("permissions", TextUtils.join(",", request.permissions))
                                extras.put("default_audience", defaultAudience.toString())
                                extras.put("isReauthorize", request.isRerequest)
                                val facebookVersion = loginLogger.facebookVersion
                                if (facebookVersion != null) {
                                    extras.put("facebookVersion", facebookVersion)
                                }
                                val targetApp = request.loginTargetApp
                                if (targetApp != null) {
                                    extras.put("target_app", targetApp.toString())
                                }
                                // If building the JSON throws, the extras are dropped but the
                                // event is still logged with the bare auth bundle.
                                bundle.putString("6_extras", extras.toString())
                            } catch (e: JSONException) {
                            }
                            loginLogger.eventsLogger.logEvent(eventName, bundle)
                        } catch (e: Throwable) {
                            // Any failure while logging is handed to CrashGuard rather than
                            // aborting the login.
                            CrashGuard.handleThrowable(loginLogger, e)
                        }
                    }
                }
                val offset = RequestCodeOffset.Login
                val requestCode = offset.toRequestCode()
                val loginCallback = LoginResultCallback(manager)
                // The callback is registered under the shared lock only if none exists for this
                // request code, so an earlier callback is kept.
                synchronized(CallbackRegistry.lock) {
                    val callbacks = CallbackRegistry.staticCallbacks
                    if (!callbacks.containsKey(requestCode)) {
                        callbacks.put(requestCode, loginCallback)
                    }
                }
                // This explicit intent targets FacebookActivity. Its action is the login behavior
                // name, and the parcelled request travels inside a nested bundle.
                val intent = Intent()
                intent.setClass(InstrumentConfig.getApplicationContext(), FacebookActivity::class.java)
                intent.setAction(request.loginBehavior.toString())
                val bundle = Bundle()
                bundle.putParcelable("request", request)
                intent.putExtra("com.facebook.LoginFragment:Request", bundle)
                // resolveActivity returns null when FacebookActivity is not declared. That case,
                // and an ActivityNotFoundException from the launch, fall through to the error
                // path.
                if (InstrumentConfig.getApplicationContext().packageManager.resolveActivity(intent, 0) != null) {
                    try {
                        offset.toRequestCode()
                        val holder = LauncherHolder(22, false)
                        // The launcher is registered on the activity's registry under the
                        // "facebook-login" key, and the holder keeps a reference to it.
                        val launcher = (delegate.activity as FragmentActivity).activityResultRegistry
                            .register("facebook-login", ResultContract(0), ResultCallback(9, delegate, holder))
                        holder.launcher = launcher
                        launcher.launch(intent)
                        // Returning here after a successful launch skips the failure logging and
                        // the throw below.
                        return
                    } catch (e: ActivityNotFoundException) {
                    }
                }
                val error = FacebookException("Log in attempt failed: FacebookActivity could not be started. Please make sure you added FacebookActivity to the AndroidManifest.")
                // Completion is logged as ERROR with the request before the exception propagates
                // out of onClick.
                FacebookLoginManager.logCompleteLogin(
                    delegate.activity as FragmentActivity,
                    LoginClient.Result.Code.ERROR,
                    null,
                    error,
                    false,
                    request,
                )
                throw error
            }
            else -> {
                // Every actionId other than 0, 1 and 2 lands here.
                val viewModel = fragment.viewModel
                val url: String = viewModel.config.url
                val input = UrlDestination(url)
                viewModel.navigationEvents.post(input)
            }
        }
    }

}
