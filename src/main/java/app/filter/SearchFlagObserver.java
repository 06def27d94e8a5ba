/*
 * Observer that casts each changed value to Boolean and does nothing more.
 */
package app.filter;

import androidx.lifecycle.Observer;

public final class SearchFlagObserver implements Observer {

    @Override
    public void onChanged(Object flag) {
        final Boolean isScanResult = (Boolean) flag;
    }

}
