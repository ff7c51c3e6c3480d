/*
 * Holds a string list in a state flow that starts as Kotlin's shared empty list, for collectors to
 * observe.
 */
package state;

import java.util.List;

import kotlin.collections.EmptyList;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class ListStateHolder {
    public final MutableStateFlow<List<String>> state = StateFlowKt.MutableStateFlow((List<String>) (List<?>) EmptyList.INSTANCE);

}
