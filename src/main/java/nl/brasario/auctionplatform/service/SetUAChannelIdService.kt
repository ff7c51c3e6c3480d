/*
 * Runs a short-lived foreground service that starts Airship and saves the Airship channel id into
 * the notification settings. onCreate fills the lateinit dependencies from the generated component
 * before calling super.onCreate, and onStartCommand relies on them being set. onStartCommand posts
 * a silent notification and enters the foreground, then does the work in serviceScope on the IO
 * dispatcher. It finally switches to Main to leave the foreground and stop itself. The channel-id
 * callback launches its own coroutine in the same scope, which writes the settings and calls
 * associateChannelId.
 */
package nl.brasario.auctionplatform.service

import timber.log.Timber
import app.holder.TypedHolder
import app.di.ApiModule
import app.di.AppComponent
import storage.Storage
import helpers.NotificationCompatHelper
import dagger.hilt.android.internal.managers.ServiceComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import nl.brasario.auctionplatform.AuctionPlatformAutopilot
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.consent.repository.ConsentRepository
import nl.brasario.auctionplatform.features.notification.repository.NotificationRepository
import androidx.core.app.NotificationManagerCompat
import compat.ForegroundServiceCompat
import channels.NotificationChannelFactory
import notifications.NotificationBuilderProvider
import android.app.Service
import android.content.Intent
import android.os.Build
import androidx.lifecycle.LifecycleService
import com.brasario.models.user.testscreen.model.HammerCustomEP
import com.urbanairship.AirshipConfigOptions
import com.urbanairship.UAirship
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SetUAChannelIdService : LifecycleService(), GeneratedComponentManager<Any> {

    /**
     * Volatile plus the synchronized re-check in generatedComponent mean that only one
     * ServiceComponentManager is created when several threads call it at once.
     */
    @Volatile
    var componentManager: ServiceComponentManager? = null

    override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = ServiceComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    val componentLock = Any()

    var injected = false

    lateinit var notificationRepository: NotificationRepository
    lateinit var consentRepository: ConsentRepository
    lateinit var storage: Storage
    lateinit var builderProvider: NotificationBuilderProvider
    lateinit var notificationManager: NotificationManagerCompat

    val serviceScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    override fun onCreate() {
        // The flag means the fields are assigned only on the first onCreate of this instance.
        if (!injected) {
            injected = true
            (generatedComponent() as ApiModule).appModule.run {
                notificationRepository = notificationRepositoryProvider.get() as NotificationRepository
                consentRepository = consentRepository()
                this@SetUAChannelIdService.storage = storageProvider.get() as Storage
                builderProvider = builderProviderProvider.get() as NotificationBuilderProvider
                notificationManager = AppComponent.notificationManager(this)
            }
        }
        // Injection runs before super.onCreate, so the fields are ready before any lifecycle
        // callback uses them.
        super.onCreate()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        Timber.tag("SetUAChannelIdService")
        TypedHolder.flushAll()
        // From Android O on, the channel is created before the notification is built and posted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationCompatHelper.prepare()
            val notificationChannel =
                NotificationChannelFactory.createChannel()
            NotificationChannelFactory.configure(
                notificationChannel
            )
            notificationManager.createNotificationChannel(notificationChannel)
        }
        // Priority -2 is the minimum priority and group alert behavior 1 is summary-only alerting,
        // which keeps this progress notification quiet.
        val notification = builderProvider.create(application, "SET_CHANNEL_ID").apply {
            setSmallIcon(R.drawable.ic_dtp_logo_secondary)
            setSilent(true)
            setPriority(-2)
            setContentTitle(application.getString(R.string.starting_push_notifications))
            setGroupAlertBehavior(1)
        }.build()
        // The id 11 matches the cancel call below, so both refer to the same notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ForegroundServiceCompat.start(this, notification)
        } else {
            startForeground(11, notification)
        }
        serviceScope.launch {
            Timber.tag("SetUAChannelIdService")
            TypedHolder.flushAll()
            // Stores the Airship channel id once Airship is ready
            UAirship.shared { airship ->
                airship.channel.id?.let { channelId ->
                    serviceScope.launch { storeChannelId(channelId) }
                }
            }
            // takeOff runs unless Airship reports both flying and taking off. For example, flying
            // true and takingOff false still leads to takeOff.
            if (!(UAirship.isFlying() && UAirship.isTakingOff())) {
                // Both reads take only the first emitted value, so the configuration is built from
                // a single snapshot of settings and consent.
                val settings = storage.data.first()
                val ep = settings?.customEP
                val consentSettings = consentRepository.consentSettingsFlow().first()
                val builder = AirshipConfigOptions.Builder()

                UAirship.takeOff(
                    application, builder.apply {
                        applyProperties(
                            application, when (ep?.environmentType) {
                                HammerCustomEP.EnvironmentType.DEV -> "dev.airship.properties"
                                HammerCustomEP.EnvironmentType.TEST -> "test.airship.properties"
                                null -> "prod.airship.properties"
                            }
                        )

                        // Only consentSettings.required == true enables the full feature set. A
                        // false or null value passes the single flag 0 instead.
                        setEnabledFeatures(*(if (consentSettings?.required == true) {
                            AuctionPlatformAutopilot.ENABLED_FEATURES
                        } else intArrayOf(0)))
                    }.build(), null
                )
            }
            // Stopping the foreground, the service and the notification is done on the main
            // thread, after takeOff has returned.
            withContext(Dispatchers.Main) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    stopForeground(Service.STOP_FOREGROUND_REMOVE)
                } else {
                    stopForeground(true)
                }
                stopSelf()
                notificationManager.cancel(11)
            }
        }
        // START_NOT_STICKY means the system does not restart the service if it is killed after
        // this returns.
        return START_NOT_STICKY
    }

    /**
     * Reads the current settings, copies them with only channelId changed and writes them back, so
     * the other fields keep their values. It then calls associateChannelId once the new id is
     * stored.
     */
    private suspend fun storeChannelId(channelId: String) {
        notificationRepository.storage.setNotificationSettings(
            notificationRepository.storage.getNotificationSettings().copy(
                channelId = channelId
            )
        )
        notificationRepository.associateChannelId()
    }
    companion object{
        const val USER_PROPERTIES = 0
    }
}
