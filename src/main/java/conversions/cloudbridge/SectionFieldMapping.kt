/*
 * Pairs an optional Conversions API section with a custom event field and compares mappings by
 * both values. A null section counts as hash 0, so the hash is then just the field hash. Two
 * mappings with null sections are equal when their fields are equal.
 */
package conversions.cloudbridge

import com.facebook.appevents.cloudbridge.ConversionsAPICustomEventField
import com.facebook.appevents.cloudbridge.ConversionsAPISection

class SectionFieldMapping(
    val section: ConversionsAPISection?,
    val field: ConversionsAPICustomEventField
    ) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is SectionFieldMapping) {
            return false
        }

        return section == other.section && field == other.field
    }

    override fun hashCode(): Int {
        var result = section?.hashCode() ?: 0
        result = 31 * result + field.hashCode()
        return result
    }

    override fun toString(): String {
        return "SectionCustomEventFieldMapping(section=$section, field=$field)"
    }

}
