/*
 * An Observer that copies each value it receives into one target e0_2, after casting it to the
 * type its kind expects. Kind 1 passes its OfflineListResponse through k, and every other kind
 * uses i. A value of the wrong type fails at the cast with a ClassCastException.
 */
package app.coupon.ui;

import androidx.lifecycle.e0_2;
import androidx.lifecycle.Observer;

import cache.OfflineListResponse;
import app.sector.SectorEntry;
import help.HelpContent;

public final class LiveDataForwarder implements Observer {
    public final int kind;
    public final e0_2 target;

    public LiveDataForwarder(e0_2 e0Var, int i) {
        this.kind = i;
        this.target = e0Var;
    }

    @Override
    public final void onChanged(Object object) {
        // Kinds 3, 4 and the default all cast to Double, and kinds 2 and 6 both cast to String, so
        // only the kind number tells those uses apart.
        switch (this.kind) {
            case 0: {
                this.target.i((HelpContent) object);
                return;
            }
            case 1: {
                this.target.k((OfflineListResponse) object);
                return;
            }
            case 2: {
                this.target.i((String) object);
                return;
            }
            case 3: {
                this.target.i((Double) object);
                return;
            }
            case 4: {
                this.target.i((Double) object);
                return;
            }
            case 5: {
                this.target.i((Integer) object);
                return;
            }
            case 6: {
                this.target.i((String) object);
                return;
            }
            case 7: {
                this.target.i((SectorEntry) object);
                return;
            }
            default: {
                this.target.i((Double) object);
                return;
            }
        }
    }
}
