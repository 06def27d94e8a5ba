/*
 * Reacts to one of two results, chosen by `type`. Type 0 gets a `SnackbarMessage` from the request
 * started in `ActionClickListener` and restores the image in place of the progress bar. On a
 * persistent message it closes the dialog and posts a delete-success message through
 * `EventViewModel`; otherwise it shows a snackbar on the rating bar. Any other type may show an
 * onboarding tooltip on the search amenity expander. When it does, it ties the tooltip to the live
 * data in `third` and queues a new tip record on the repository's executor.
 */
package app.coupon.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.b0_2;
import androidx.lifecycle.d0_2;

import app.binding.SearchBinding;
import androidx.appcompat.app.AlertDialog;
import app.compat.c_2;
import app.coupon.ui.EventViewModel;
import app.core2.SwitchObserver;
import app.coupons.CouponRepository;
import app.ui.SnackbarMessage;

import de.elvano.mgmobile.R;
import de.elvano.mgmobile.db.tables.ProgressiveOnBoardingTip;
import de.elvano.mgmobile.ui.couponDetail.CouponDetailFragment;
import de.elvano.mgmobile.ui.search.SearchFragment;

import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;

import java.util.concurrent.atomic.AtomicBoolean;

public final class CouponObserver implements Observer {
    @NonNull
    public final Fragment fragment;
    @NonNull
    public final Object second;
    @NonNull
    public final Object first;
    @NonNull
    public final Object fourth;
    @Nullable
    public final Object third;

    /**
     * Type 0 expects a `CouponDetailFragment` with an image, progress bar, dialog and rating bar
     * in first to fourth. Other types expect a `SearchFragment` with an `AtomicBoolean`,
     * `SearchBinding`, `d0_2` and a `String`.
     */
    public final int type;

    public CouponObserver(@NonNull Fragment fragment, @NonNull Object first, @NonNull Object second, @Nullable Object third, @NonNull Object fourth, int type) {
        this.type = type;
        this.fragment = fragment;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public void onChanged(final Object obj) {
        switch (type) {
            case 0:
                CouponDetailFragment couponDetailFragment = (CouponDetailFragment) fragment;
                ImageView imageView = (ImageView) first;
                ProgressBar progressBar = (ProgressBar) second;
                AlertDialog alertDialog = (AlertDialog) third;
                RatingBar ratingBar = (RatingBar) fourth;
                SnackbarMessage snackbarMessage = (SnackbarMessage) obj;
                int noId = CouponDetailFragment.NO_ID;
                imageView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                // On a persistent message the same object is reused: its text becomes
                // `coupon_vote_delete_success` and its anchor is cleared before it is posted.
                // `third` is nullable but is dismissed here, so this path needs a dialog.
                if (snackbarMessage.persistent) {
                    alertDialog.dismiss();
                    snackbarMessage.messageResId = R.string.coupon_vote_delete_success;
                    snackbarMessage.anchorFragment = null;
                    ((EventViewModel) new c_2(couponDetailFragment.Z()).get(EventViewModel.class)).postEvent(snackbarMessage);
                } else {
                    snackbarMessage.showSnackbar(ratingBar, null);
                }
                break;
            default:
                SearchFragment searchFragment = (SearchFragment) fragment;
                AtomicBoolean SearchObserver = (AtomicBoolean) first;
                SearchBinding searchBinding = (SearchBinding) second;
                b0_2 liveData = (d0_2) third;
                String str = (String) fourth;
                ProgressiveOnBoardingTip progressiveOnBoardingTip = (ProgressiveOnBoardingTip) obj;
                int DEFAULT_VALUE = SearchFragment.DEFAULT_VALUE;
                // The tooltip shows when there is no tip record, or when the record's `isShown` is
                // true and the flag is false. Example: no record shows it; `isShown` true with the
                // flag true returns; `isShown` false returns.
                if (progressiveOnBoardingTip == null || (progressiveOnBoardingTip.isShown && !SearchObserver.get())) {
                    FragmentActivity activity = searchFragment.Z();
                    ImageView expander = searchBinding.addButton;
                    String title = searchFragment.x(R.string.tips_search_amenity_expander_title);
                    String text = searchFragment.x(R.string.tips_search_amenity_expander_text);
                    TapTarget tooltip = TapTarget.forView(expander, title, text);
                    // Cancelable, so the tooltip can also be closed without tapping the target.
                    tooltip.cancelable(true);
                    // ViewClickAction type 2 dismisses the tooltip and then clicks
                    // the amenity expander, so tapping the highlighted target still opens the
                    // expander.
                    TapTargetView tip = TapTargetView.showFor(activity, tooltip, new ViewClickAction(searchBinding, 2));
                    // Observes `third` for the fragment, with the shown tooltip passed to
                    // `SwitchObserver`.
                    liveData.e(searchFragment.A(), new SwitchObserver(tip, 20));
                    CouponRepository couponRepository = searchFragment.viewModel.searchRepository;
                    // A new tip record is built from the string in `fourth` and queued on the
                    // repository's executor rather than written on this thread.
                    ProgressiveOnBoardingTip tip2 = new ProgressiveOnBoardingTip(str);
                    couponRepository.getClass();
                    couponRepository.executor.execute(new androidx.fragment.app.f_2(couponRepository, 7, tip2));
                    break;
                } else {
                    return;
                }
        }
    }
}
