package com.brasario.compose.features.appsettings.presentation.appsettings

import android.content.Context
import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.g_2
import androidx.compose.runtime.d_2
import androidx.compose.ui.platform.f_2
import appinfo.AppInformation
import theme.Theme

/**
 * Each row except Environment uses a copy of fillElement padded by 12; Channel, Advertising ID and
 * Android ID rows also get a click handler.
 */
fun AppSettingsInformation(
    information: AppInformation,
    onEnvironmentChange: (Any?) -> Unit,
    modifier: g0.k,
    composer: d_2,
    changed: Int,
) {
    composer.U(-6371402)
    var i: Int = changed
    // A zero in bits 14 means the caller gave no state for information, so composer.f decides: 4
    // if it differs, 2 if not. For example, changed=0 with a new value gives i=4.
    if (changed and 14 == 0) {
        i = changed or (if (composer.f(information)) 4 else 2)
    }
    if (changed and 112 == 0) {
        i = i or (if (composer.h(onEnvironmentChange)) 32 else 16)
    }
    if (changed and 896 == 0) {
        i = i or (if (composer.f(modifier)) 256 else 128)
    }
    // 146 is 2+16+128, meaning all three parameters were recorded unchanged. Only then, and with
    // composer.z() true, is the body replaced by composer.N().
    if (i and 731 == 146 && composer.z()) {
        composer.N()
    } else {
        // Read once here so the copy lambdas below capture a Context, not the composer.
        val context: Context = composer.k(f_2.b) as Context
        val columnMeasurePolicy: g_2 = E.k.a(androidx.compose.foundation.layout.a_2.c, g0.b_2.m, composer, 0)
        val compoundKeyHash: Int = composer.P
        val localMap: V.L_2 = composer.m()
        val materializedModifier: g0.k = androidx.compose.ui.b_2.c(composer, modifier)
        val constructor = androidx.compose.ui.node.b_2.b
        composer.W()
        if (composer.O) {
            composer.l(constructor)
        } else {
            composer.f0()
        }
        V.b_2.J(androidx.compose.ui.node.b_2.e, composer, columnMeasurePolicy)
        V.b_2.J(androidx.compose.ui.node.b_2.d, composer, localMap)
        val setCompositeKeyHash = androidx.compose.ui.node.b_2.f
        // The hash is written on first insertion and again whenever composer.I() no longer matches
        // compoundKeyHash.
        if (composer.O || composer.I() != compoundKeyHash) {
            p.d_2.p(compoundKeyHash, composer, compoundKeyHash, setCompositeKeyHash)
        }
        V.b_2.J(androidx.compose.ui.node.b_2.c, composer, materializedModifier)
        val fillElement: FillElement = androidx.compose.foundation.layout.n_2.a
        val padding = 12f
        val nameModifier: g0.k = androidx.compose.foundation.layout.f_2.f(fillElement, padding)
        AppSettingsInformationItem(
            "Name",
            information.name,
            nameModifier,
            composer,
            390
        )
        androidx.compose.material3.c_2.c(null, 0f, Theme.colors(composer).divider, composer, 0)
        val versionModifier: g0.k = androidx.compose.foundation.layout.f_2.f(fillElement, padding)
        AppSettingsInformationItem("Version", information.version, versionModifier, composer, 390)
        androidx.compose.material3.c_2.c(null, 0f, Theme.colors(composer).divider, composer, 0)
        val endpointModifier: g0.k = androidx.compose.foundation.layout.f_2.f(fillElement, padding)
        // A null endpoint is shown as "Production URL".
        val str: String? = information.endpoint
        AppSettingsInformationItem(
            "Endpoint",
            str ?: "Production URL",
            endpointModifier,
            composer,
            390
        )
        androidx.compose.material3.c_2.c(null, 0f, Theme.colors(composer).divider, composer, 0)
        // The click handler wraps fillElement before padding is applied, and the lambda captures
        // information and context.
        val channelClickable: g0.k =
            androidx.compose.foundation.c_2.d(
                7,
                { copyChannel(information, context) },
                fillElement,
                null,
                false
        )
        val channel2: g0.k = androidx.compose.foundation.layout.f_2.f(channelClickable, padding)
        // A null channel is shown as an empty string, not hidden.
        var str2: String? = information.channel
        if (str2 == null) {
            str2 = ""
        }
        AppSettingsInformationItem("Channel", str2, channel2, composer, 6)
        androidx.compose.material3.c_2.c(null, 0f, Theme.colors(composer).divider, composer, 0)
        val modifier2: g0.k = androidx.compose.foundation.layout.n_2.k(fillElement)
        val environment = information.environment
        AppSettingsEnvironments(
            environment,
            onEnvironmentChange,
            modifier2,
            composer,
            i and 112 or 384
        )
        androidx.compose.material3.c_2.c(null, 0f, Theme.colors(composer).divider, composer, 0)
        val modifier3: g0.k = androidx.compose.foundation.layout.f_2.f(
            androidx.compose.foundation.c_2.d(
                7,
                { copyAdvertisingId(information, context) },
                fillElement,
                null,
                false
            ),
            padding
        )
        AppSettingsInformationItem("Advertising ID", information.advertisingId, modifier3, composer, 6)
        androidx.compose.material3.c_2.c(null, 0f, Theme.colors(composer).divider, composer, 0)
        val modifier4: g0.k = androidx.compose.foundation.layout.f_2.f(
            androidx.compose.foundation.c_2.d(
                7,
                { copyAndroidId(information, context) },
                fillElement,
                null,
                false
            ),
            padding
        )
        AppSettingsInformationItem("Android ID", information.androidId, modifier4, composer, 6)
        composer.q(true)
    }
    val scope: V.P_2? = composer.s()
    if (scope != null) {
        // The restart passes the original changed, not i, with bit 1 set, so the three arguments
        // are re-evaluated on the rerun.
        scope.d =
            { c, _ ->
                AppSettingsInformation(information, onEnvironmentChange, modifier, c, V.b_2.M(changed or 1))
            }
    }
}
