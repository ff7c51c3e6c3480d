/*
 * Copies consent-gated API items and sections into HtmlItem and HtmlSection, keeping the title,
 * content and requiresConsent flag.
 */
package consent

import app.auction2.HtmlItem
import app.auction2.HtmlSection
import com.brasario.models.auction.product.api.ConsentRequiredItem
import com.brasario.models.auction.product.api.ConsentRequiredSection

fun ConsentRequiredItem.toHtmlItem(): HtmlItem = HtmlItem(content, requiresConsent)

fun ConsentRequiredSection.toHtmlSection(): HtmlSection = HtmlSection(title, content, requiresConsent)
