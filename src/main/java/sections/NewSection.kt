package sections

import adapter.ItemAdapter
import sectionfactory.createSection

/** A new empty section, as some screens name [createSection]. */
fun newSection(hideWhenEmpty: Boolean): ItemAdapter = createSection(hideWhenEmpty)
