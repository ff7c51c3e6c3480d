/*
 * Wraps one consent update as a tracking event whose kind comes from an int type set once in the
 * constructor. Type 1 yields a do-not-sell state event kept 395 days, and every other type a
 * consent cookie update kept 365 days; both are persistent. The status checks and toParams branch
 * on the same type and read status and categories from the wrapped update. Type 0 gets full
 * consent details, and all other types get a ccpa policy pair.
 */
package app.consent;

import app.collections.CollectionUtils;

import com.tealium.core.consent.ConsentCategory;
import com.tealium.core.consent.ConsentStatus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import kotlin.Pair;

/**
 * A tracked consent event: a consent cookie update or a do-not-sell state.
 */
public final class ConsentEvent {

    // Class fields
    public final AllowedEventNames expiry;
    public final boolean persistent;
    public final String eventName;
    public RegisterUserUseCase update;

    public final int type;

    /**
     * Any type other than 1 takes the cookie branch; for example, 0 gives update_consent_cookie
     * with a 365-day expiry.
     */
    public ConsentEvent(RegisterUserUseCase update, int copnsentType) {
        this.type = copnsentType;
        switch(type) {
            case 1:
                this.update = update;
                this.expiry = new AllowedEventNames(395L, TimeUnit.DAYS);
                this.persistent = true;
                this.eventName ="set_dns_state";
                break;
            default:
                this.update = update;
                this.expiry = (new AllowedEventNames(365L, TimeUnit.DAYS));
                this.persistent = true;
                this.eventName = "update_consent_cookie";
        }
    }

    /**
     *
     * @return a String value.
     */
    public final String getEventName() {
        return switch(type) {
            case 0 -> eventName;
            default -> eventName;
        };
    }

    /**
     * Only type 0 inspects the update's status; every other type always answers false.
     */
    public final boolean isNotConsented() {
        return switch(this.type) {
            case 0 -> this.update.status == ConsentStatus.NOT_CONSENTED;
            default -> false;
        };
    }

    public final boolean isUnknown() {
        return switch(type) {
            case 0 -> this.update.status == ConsentStatus.UNKNOWN;
            default -> false;
        };
    }

    public final Map toParams() {
        return switch(this.type){
            // The consent_categories entry is added only when update.categories is non-null, and
            // it holds each category's a value in iteration order.
            case 0 -> {
                Pair[] pairArr = new Pair[2];
                pairArr[0] = new kotlin.Pair("policy", "");
                pairArr[1] = new kotlin.Pair("consent_status", this.update.status.a);
                Map mapL = kotlin.collections.f_2.L(pairArr);

                Iterable iterable = this.update.categories;
                if (iterable != null) {
                    List arrayList = new ArrayList(CollectionUtils.sizeOrDefault(iterable, 10));
                    Iterator iterator = iterable.iterator();
                    while (iterator.hasNext()) {
                        arrayList.add(((ConsentCategory) iterator.next()).a);
                    }
                    mapL.put("consent_categories", arrayList);
                }
                yield mapL;
            }
            // do_not_sell is true only when the status is CONSENTED; any other status, including
            // UNKNOWN, gives false.
            default -> kotlin.collections.f_2.K(
                    new kotlin.Pair("policy", "ccpa"),
                    new kotlin.Pair("do_not_sell", this.update.status == ConsentStatus.CONSENTED)
            );
        };
    }
}
