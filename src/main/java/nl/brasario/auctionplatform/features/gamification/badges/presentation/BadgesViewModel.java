/*
 * Exposes badges to observers. state is seeded with Unit, and g_2.x derives badgesLiveData from
 * state and a callback that holds this view model, so the callback can reach repository when it
 * runs.
 */
package nl.brasario.auctionplatform.features.gamification.badges.presentation;

import app.holder.TypedHolder;

import runtime.Unit;

import androidx.lifecycle.J_2;
import androidx.lifecycle.K_2;
import androidx.lifecycle.g_2;

import nl.brasario.auctionplatform.core.BaseViewModel;

public final class BadgesViewModel extends BaseViewModel {
    public final TypedHolder repository;
    public final K_2 state;
    public final J_2 badgesLiveData;

    public BadgesViewModel(TypedHolder repository) {
        this.repository = repository;
        this.state = new K_2(Unit.INSTANCE);
        this.badgesLiveData = g_2.x(this.state, new BadgesViewModel$badgesLiveData$1(this));
    }
}
