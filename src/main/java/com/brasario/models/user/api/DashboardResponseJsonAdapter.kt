/*
 * Handles only the outer DashboardResponse object, whose one required member is named dashboard.
 * The nested Dashboard object is read and written by whatever adapter Moshi returns for that
 * class.
 */
package com.brasario.models.user.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DashboardResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DashboardResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("dashboard")

  /**
   * Looked up once per adapter instance and reused by every fromJson and toJson call.
   */
  private val dashboardAdapter: JsonAdapter<DashboardResponse.Dashboard> =
      moshi.adapter(DashboardResponse.Dashboard::class.java, emptySet(), "dashboard")

  override fun fromJson(reader: JsonReader): DashboardResponse {
    var dashboard: DashboardResponse.Dashboard? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // The nested adapter consumes the whole inner object, so the loop resumes at the next
        // outer name. A JSON null for dashboard throws.
        0 -> dashboard = dashboardAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dashboard",
            "dashboard", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DashboardResponse(
        dashboard = dashboard ?: throw Util.missingProperty("dashboard", "dashboard", reader)
    )
  }

  /**
   * A null value throws NullPointerException. A non-null value produces {"dashboard":{...}}, with
   * the inner content written by the nested adapter.
   */
  override fun toJson(writer: JsonWriter, value: DashboardResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("dashboard")
    dashboardAdapter.toJson(writer, value.dashboard)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(DashboardResponse)"
}
