package sectionfactory

import com.xwray.groupie.Section

/**
 * A new empty section; with hideWhenEmpty it shows no rows at all (no header, footer or
 * placeholder) while its body is empty.
 */
fun createSection(hideWhenEmpty: Boolean): Section = Section().apply { setHideWhenEmpty(hideWhenEmpty) }
