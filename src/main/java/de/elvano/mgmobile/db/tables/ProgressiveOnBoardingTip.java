/*
 * Row recording whether a tip, named by its key, has been shown. Two rows are equal only when both
 * the key and the flag match.
 */
package de.elvano.mgmobile.db.tables;

import gc.u_2;

public class ProgressiveOnBoardingTip {
    public String tipKey = "";
    public boolean isShown;

    public ProgressiveOnBoardingTip() {
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof ProgressiveOnBoardingTip)) {
            return false;
        }
        ProgressiveOnBoardingTip progressiveOnBoardingTip = (ProgressiveOnBoardingTip) obj;
        return u_2.d(progressiveOnBoardingTip.tipKey, this.tipKey) && progressiveOnBoardingTip.isShown == this.isShown;
    }

    public ProgressiveOnBoardingTip(String tipKey) {
        this.tipKey = tipKey;
        // A tip created with a key always starts as not yet shown.
        this.isShown = false;
    }
}
