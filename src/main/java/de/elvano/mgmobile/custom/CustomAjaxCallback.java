/*
 * AjaxCallback that records in a public flag that abort() was called, setting it before the base
 * abort runs.
 */
package de.elvano.mgmobile.custom;

import com.androidquery.callback.AjaxCallback;

public class CustomAjaxCallback<T> extends AjaxCallback<T> {
    public boolean aborted = false;

    @Override
    public void abort() {
        aborted = true;
        super.abort();
    }
}
