// Stand-in for the unserved Tealium Kotlin SDK (com.tealium:kotlin-core): only what the project uses.
package com.tealium.core.consent;

/** A consent category; {@link #a} is the value sent with consent events and stored. */
public enum ConsentCategory {
    AFFILIATES("affiliates"),
    ANALYTICS("analytics"),
    BIG_DATA("big_data"),
    CDP("cdp"),
    COOKIEMATCH("cookiematch"),
    CRM("crm"),
    DISPLAY_ADS("display_ads"),
    EMAIL("email"),
    ENGAGEMENT("engagement"),
    MOBILE("mobile"),
    MONITORING("monitoring"),
    PERSONALIZATION("personalization"),
    SEARCH("search"),
    SOCIAL("social"),
    MISC("misc");

    public final String a;

    ConsentCategory(String value) {
        this.a = value;
    }
}
