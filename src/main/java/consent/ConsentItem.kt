package consent

import uitext.FormattedResource

/**
 * One consent switch row: its title and description, whether it is switched on, and whether the
 * user may switch it.
 */
data class ConsentItem(
    @JvmField val title: FormattedResource,
    @JvmField val description: FormattedResource,
    @JvmField val checked: Boolean,
    @JvmField val enabled: Boolean,
)
