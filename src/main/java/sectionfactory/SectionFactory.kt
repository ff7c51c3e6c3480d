package sectionfactory

import adapter.ItemAdapter

/**
 * A new empty section; with hideWhenEmpty it shows no rows at all (no header, footer or
 * placeholder) while its body is empty.
 */
fun createSection(hideWhenEmpty: Boolean): ItemAdapter = ItemAdapter().apply { setHideWhenEmpty(hideWhenEmpty) }
