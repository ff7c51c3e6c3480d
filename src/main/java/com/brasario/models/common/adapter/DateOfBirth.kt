/*
 * Moshi qualifier that routes annotated fields to DateOfBirthAdapter's yyyy-MM-dd conversion.
 */
package com.brasario.models.common.adapter

import com.squareup.moshi.JsonQualifier

@JsonQualifier
annotation class DateOfBirth
