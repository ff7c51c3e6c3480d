package app.locale

import java.util.Locale

/**
 * Wraps a [Locale]; equality, hash code and string form are based on its language tag.
 * */
class LocaleWrapper(@JvmField val locale: Locale) {
  override fun equals(other: Any?): Boolean {
    other ?: return false
    if (other !is LocaleWrapper) return false
    if (this === other) return true
    // Equal tags mean equal wrappers, e.g. two separate Locale("en", "US") both give "en-US".
    return this.locale.toLanguageTag() == other.locale.toLanguageTag()
  }

  /**
   * The hash uses the same tag as equals, so equal wrappers hash alike.
   */
  override fun hashCode(): Int {
    return locale.toLanguageTag().hashCode()
  }

  override fun toString(): String {
    return locale.toLanguageTag()
  }
}
