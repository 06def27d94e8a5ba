/*
 * Switches a MediatorLiveData between following a list-visibility flag and being forced false,
 * driven by an observed Boolean. When that Boolean is false, kind 0 attaches categoryListVisible
 * and any other kind attaches amenityListVisible through an EqualityObserver, so target2 carries
 * whether the flag equals expected2; when it is true, the source is detached and target2 is posted
 * false.
 */
package app.filter;

import android.util.Log;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

/**
 * Keeps the target false while the observed flag is true; otherwise the target follows whether
 * the list visibility equals the expected value.
 */
public final class VisibilityObserver implements Observer {
    public final int kind;
    public final FilterViewModel viewModel;
    public final MediatorLiveData target2;
    public final boolean expected2;

    public VisibilityObserver(FilterViewModel viewModel, MediatorLiveData target2, boolean expected2, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.target2 = target2;
        this.expected2 = expected2;
    }

    @Override
    public final void onChanged(Object o) {
        switch (kind) {
            case 0: {
                Boolean observed = (Boolean) o;

                // Unboxing a null observed value throws NullPointerException.
                final boolean paramsEnabled = observed;
                if (!paramsEnabled) {
                    try {
                        target2.addSource(viewModel.categoryListVisible, new EqualityObserver(target2, expected2, 0));
                    }catch (IllegalArgumentException e) {
                        // Adding the same source again with a new EqualityObserver instance makes
                        // MediatorLiveData throw IllegalArgumentException; only that message is
                        // logged and swallowed, so repeated false values do no harm, while other
                        // exceptions propagate.
                        if ("This source was already added with the different observer".equals(e.getMessage())) {
                            Log.d(viewModel.tag, "isCategoryListVisible: source was added twice, but this is here no problem", e);
                        }else throw e;
                    }
                }else {
                    // Removing the source first stops the flag's later changes from overwriting
                    // the forced false; the sequence false, true, false attaches, detaches, then
                    // attaches again without an exception.
                    target2.removeSource(viewModel.categoryListVisible);
                    target2.postValue(false);
                }
                break;
            }
            default: {
                Boolean observed = (Boolean) o;

                final boolean paramsEnabled = observed;
                if (!paramsEnabled) {
                    try {
                        target2.addSource(viewModel.amenityListVisible, new EqualityObserver(target2, expected2, 1));
                    }catch (IllegalArgumentException e) {
                        if ("This source was already added with the different observer".equals(e.getMessage())) {
                            Log.d(viewModel.tag, "isAmenityListVisible: source was added twice, but this is here no problem", e);
                        }else throw e;
                    }
                }else {
                    target2.removeSource(viewModel.amenityListVisible);
                    target2.postValue(false);
                }
                break;
            }
        }
    }
}
