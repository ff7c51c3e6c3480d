package com.brasario.components.ui.search;

import androidx.lifecycle.J_2;
import androidx.lifecycle.K_2;
import androidx.lifecycle.g_2;

public final class SearchViewModel {
    public final K_2 query = new K_2();
    /**
     * Clear button visibility is derived from the query through a shared instance.
     */
    public final J_2 clearButtonVisibilityLiveData = g_2.s(query, SearchViewModel$clearButtonVisibilityLiveData$1.instance);
}
