package app.compat;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

/**
 * ViewModelProvider under the short names the app calls.
 */
public class c_2 extends ViewModelProvider {

    public c_2(ViewModelStoreOwner owner) {
        super(owner);
    }

    /**
     * @return the view model of the given class in the owner's store, created when missing
     */
    public <T extends ViewModel> T l(Class<T> modelClass) {
        return get(modelClass);
    }
}
