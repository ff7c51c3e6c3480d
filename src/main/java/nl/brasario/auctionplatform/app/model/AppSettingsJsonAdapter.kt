package nl.brasario.auctionplatform.app.model

import Z9.B_2
import Z9.H_2
import Z9.s_2
import Z9.v_2
import Z9.w_2
import ba.f_2
import java.lang.reflect.Constructor

class AppSettingsJsonAdapter(moshi: H_2) : s_2<AppSettings>() {
    @Volatile
    private var constructorRef: Constructor<AppSettings>? = null

    private val options: v_2 = v_2.a("oneClickBidEnabled")

    private val booleanAdapter: s_2<Boolean> = moshi.c(
        Boolean::class.java, emptySet(), "oneClickBidEnabled"
    )

    override fun fromJson(reader: w_2): AppSettings {
        var oneClickBidEnabled = false
        // Bit 0 stays set while the field is missing from the JSON
        var mask0 = -1

        reader.b()
        while (reader.l()) {
            when (reader.L(this.options)) {
                -1 -> {
                    reader.W()
                    reader.f0()
                }

                0 -> {
                    // A null value throws rather than falling back to false.
                    oneClickBidEnabled = booleanAdapter.fromJson(reader) ?: throw f_2.m(
                        "oneClickBidEnabled", "oneClickBidEnabled", reader
                    )
                    // Clearing bit 0 marks the field as present.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
            }
        }
        reader.d()
        // The mask equals this only when the field was read, so the plain constructor is enough.
        if (mask0 == 0xfffffffe.toInt()) {
            return AppSettings(
                oneClickBidEnabled
            )
        }
        // Missing fields go through the constructor that applies the default values
        val localConstructor = this.constructorRef ?: AppSettings::class.java.getDeclaredConstructor(
            Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, f_2.c
        ).also { this.constructorRef = it }
        // mask0 still at -1 makes the constructor replace the passed false with the default. The
        // looked-up constructor is kept for later calls.
        return localConstructor.newInstance(oneClickBidEnabled, mask0, null)
    }

    override fun toJson(writer: B_2, value_: AppSettings?) {
        // Nulls are rejected rather than written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.b()
        writer.m("oneClickBidEnabled")
        booleanAdapter.toJson(writer, value_.oneClickBidEnabled)
        writer.g()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(AppSettings)"
    }
}
