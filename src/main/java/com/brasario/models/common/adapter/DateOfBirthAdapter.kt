/*
 * Moshi adapter that turns date-of-birth strings into Date values and back, for fields marked with
 * the DateOfBirth qualifier.
 */
package com.brasario.models.common.adapter

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import crashreporting.CrashReporter
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DateOfBirthAdapter(private val crashReporter: CrashReporter) {

    private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale("nl"))

    @FromJson
    @DateOfBirth
    fun fromJson(dob: String?): Date? {
        return try {
            // Null or empty input gives null without parsing, and "1990-04-12" parses to that day.
            dob?.takeIf { it.isNotEmpty() }?.let(dateFormat::parse)
        } catch (e: ParseException) {
            // An unparseable string is reported and then treated as a missing date.
            crashReporter.report(e)
            null
        }
    }

    @ToJson
    fun toJson(@DateOfBirth dob: Date?) = dob?.let(dateFormat::format)
}
