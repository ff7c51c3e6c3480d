package loading

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import javax.inject.Inject
import javax.inject.Singleton

/**
 * App-wide busy flag: view models set it around a blocking request and the activity shows its
 * loading dialog while it is true.
 */
@Singleton
class LoadingIndicator @Inject constructor() {

    private val loading = MutableLiveData(false)

    val isLoading: LiveData<Boolean> = loading

    fun setLoading(isLoading: Boolean) {
        loading.value = isLoading
    }
}
