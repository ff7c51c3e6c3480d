/*
 * Exposes the search query as LiveData and derives the clear button's visibility value from every
 * query change.
 */
package com.brasario.components.ui.search;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

public final class SearchViewModel {
    public final MutableLiveData<String> query = new MutableLiveData<>();
    public final LiveData<Integer> clearButtonVisibilityLiveData = Transformations.map(query, ClearButtonVisibilityFunctionKt.getClearButtonVisibilityFunction());
}
