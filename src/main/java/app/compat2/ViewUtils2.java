/*
 * Static helpers for analytics logging and view state. Logging uses the component's
 * SdkComponentHolder and reaches the parent component through findOptionsController, falling back
 * to the global AnalyticsManager. The view helpers set drawable corner size and elevation, expand
 * and rating icons, and visibility; the list, text and flag variants all route through setVisible.
 */
package app.compat2;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.analytics.AnalyticsManager;
import app.analytics.SdkComponentHolder;
import app.messaging.ComponentGroup;
import analytics.event.EventBuilder;
import analytics.event.SetDeviceCoroutine;
import de.elvano.mgmobile.R;
import kotlin.Pair;
import payments.BaseProductInfo;
import shape.LinearLayoutStrategy;
import shape.NoOpLayoutStrategy;
import shape.RoundedBackgroundDrawable;
import shape.ViewParams;
import ui.component.AppComponent;
import androidx.core.view.ViewCompat;
import com.google.android.material.shape.CornerTreatment;

import java.util.List;

public abstract class ViewUtils2 {
    /**
     * Returns the parent component's analytics manager, or null when the component has no parent.
     */
    public static SdkComponentHolder findAnalyticsManager(AppComponent appComponent) {
        AppComponent parentComponent = appComponent.getParentComponent();
        if (parentComponent == null) {
            return null;
        }
        return parentComponent.getAnalyticsManager();
    }

    public static void logEvent(AppComponent appComponent, EventBuilder eventBuilder) {
        com.google.android.gms.internal.mlkit_vision_barcode_bundled.s0_2.n(eventBuilder, "builder");
        // This reads the component's own manager, not its parent's as findAnalyticsManager does.
        SdkComponentHolder analyticsManager = appComponent.getAnalyticsManager();
        if (analyticsManager != null) {
            String name = appComponent.getClass().getName();
            // With a manager present, the event is tagged with the caller's class name as
            // loggedFrom. It gets a device built from the options controller's product info, which
            // is null when the manager has no parent.
            eventBuilder.addProperty(new Pair("loggedFrom", name));
            ComponentGroup findOptionsController = findOptionsController(analyticsManager);
            BaseProductInfo baseProductInfo = findOptionsController != null ? findOptionsController.controller : null;
            eventBuilder.setDevice(new SetDeviceCoroutine(baseProductInfo, null));
            analyticsManager.component.log(eventBuilder);
        } else {
            // Without a local manager the global AnalyticsManager.instance is used. If that is
            // still null, the IllegalStateException is caught and printed, so the event is dropped
            // rather than thrown to the caller.
            try {
                AnalyticsManager analyticsManager2 = AnalyticsManager.instance;
                if (analyticsManager2 == null) {
                    throw new IllegalStateException("Analytic logger needs to be initialized first");
                }
                analyticsManager2.log(eventBuilder);
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    public static void addSuppressedException(Throwable th, Throwable th2) {
        com.google.android.gms.internal.mlkit_vision_barcode_bundled.s0_2.m(th, "<this>");
        com.google.android.gms.internal.mlkit_vision_barcode_bundled.s0_2.m(th2, "exception");
        // Throwable.addSuppressed rejects a throwable suppressing itself with
        // IllegalArgumentException, so the same instance is skipped.
        if (th != th2) {
            th.addSuppressed(th2);
        }
    }

    public static ComponentGroup findOptionsController(AppComponent appComponent) {
        AppComponent parentComponent = appComponent.getParentComponent();
        if (parentComponent == null) {
            return null;
        }
        return parentComponent.getOptionsController();
    }

    /**
     * 1 yields a LinearLayoutStrategy; 0 and every other value yield a NoOpLayoutStrategy.
     */
    public static CornerTreatment createLayoutStrategy(int i) {
        CornerTreatment noOpLayoutStrategy;
        if (i != 0) {
            if (i == 1) {
                return new LinearLayoutStrategy();
            }
            return new NoOpLayoutStrategy();
        }
        noOpLayoutStrategy = new NoOpLayoutStrategy();
        return noOpLayoutStrategy;
    }

    public static ViewParams createDefaultParams() {
        return new ViewParams(0);
    }

    public static void setBackgroundRadius(View view, float f10) {
        Drawable background = view.getBackground();
        // Backgrounds of any other drawable type are left unchanged.
        if (background instanceof RoundedBackgroundDrawable) {
            ((RoundedBackgroundDrawable) background).setCornerSize(f10);
        }
    }

    public static void setExpandIcon(ImageView imageView, boolean z10) {
        // true shows ic_expand_less, false shows ic_expand_more.
        if (z10) {
            imageView.setImageResource(R.drawable.ic_expand_less);
        } else {
            imageView.setImageResource(R.drawable.ic_expand_more);
        }
    }

    public static void updateBackgroundElevation(View view) {
        Drawable background = view.getBackground();
        if (background instanceof RoundedBackgroundDrawable) {
            updateElevationFromParents(view, (RoundedBackgroundDrawable) background);
        }
    }

    public static void updateElevationFromParents(View view, RoundedBackgroundDrawable roundedBackgroundDrawable) {
        // Nothing is computed while the elevation overlay is off.
        if (roundedBackgroundDrawable.isElevationOverlayEnabled()) {
            ViewParent parent = view.getParent();
            // The sum starts at 0 and stops at the first parent that is not a View; for example,
            // ancestors at 2 and 4 give 6.
            float f10 = 0.0f;
            // Sums the elevation of all ancestor views.
            while (parent instanceof View) {
                View view2 = (View) parent;
                f10 += ViewCompat.getElevation(view2);
                parent = parent.getParent();
            }
            // The drawable is written only when the sum differs from its current value.
            if (roundedBackgroundDrawable.getParentAbsoluteElevation() != f10) {
                roundedBackgroundDrawable.setParentAbsoluteElevation(f10);
            }
        }
    }

    /**
     * Picks the icon for star i from rating d10. An i10 of 0 forces the grey outline. Otherwise
     * the star is full when d10 ≥ i + 0.5, half when d10 is above i but below that, and outline
     * when d10 ≤ i. For example, rating 3.5 fills stars 0–3 and leaves star 4 as an outline, and
     * rating 3.2 makes star 3 half.
     */
    public static void setRatingStar(ImageView imageView, double d10, int i, int i10) {
        if (i10 == 0) {
            imageView.setImageResource(R.drawable.ic_star_outline_grey);
        } else {
            double d11 = i;
            if (d10 >= d11 + 0.5d) {
                imageView.setImageResource(R.drawable.ic_star);
            } else if (d10 > d11) {
                imageView.setImageResource(R.drawable.ic_star_half);
            } else {
                imageView.setImageResource(R.drawable.ic_star_outline);
            }
        }
    }

    public static void setVisible(View view, boolean z10) {
        if (z10) {
            // A hidden view also gives up its layout space.
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    public static void setVisibleIfListNotEmpty(View view, List list) {
        // A null or empty list hides the view.
        setVisible(view, (list == null || list.isEmpty()) ? false : true);
    }

    public static void setVisibleIfRecyclerAdapterSet(RecyclerView recyclerView, List list, Boolean bool) {
        boolean z10 = false;
        // Because && short-circuits, bool is unboxed only when the list is non-empty; a null bool
        // with a non-empty list throws NullPointerException.
        if (list != null && !list.isEmpty() && bool.booleanValue()) {
            z10 = true;
        }
        setVisible(recyclerView, z10);
    }

    public static void setVisibleIfTextNotEmpty(View view, String str) {
        // A null or empty string hides the view; whitespace-only text still shows it.
        setVisible(view, (str == null || str.isEmpty()) ? false : true);
    }

    public static void setVisibleIfBothTrue(View view, Boolean bool, Boolean bool2) {
        // A null in either flag hides the view instead of unboxing.
        if (bool == null || bool2 == null) {
            setVisible(view, false);
        } else {
            setVisible(view, bool.booleanValue() && bool2.booleanValue());
        }
    }
}
