package state;

import flows.StateFlows;

import kotlin.collections.EmptyList;

import kotlinx.coroutines.flow.n_2;

public final class ListStateHolder {
    /**
     * The state starts as the shared empty list rather than null, so the first readers always get
     * a list.
     */
    public final n_2 state = StateFlows.create(EmptyList.INSTANCE);

}
