package shared

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Shared by the fragments of one activity: [liveData] changes each time the list shown should go
 * back to its top, e.g. when its menu entry is chosen again.
 */
class SharedViewModel : ViewModel() {
    val liveData = MutableLiveData<Long>()
}
