package app.retained

import androidx.lifecycle.ViewModel
import app.di.ProviderModule
import com.google.gson.internal.b_2

/**
 * Keeps an activity's retained component across configuration changes; when the activity finishes for good, the
 * component's retained lifecycle is told.
 */
class RetainedComponentViewModel(
    @JvmField val component: ProviderModule,
    @JvmField val savedStateHolder: b_2,
) : ViewModel() {
    override fun onCleared() {
        super.onCleared()
        component.serviceProvider.get().dispatchOnCleared()
    }
}
