/*
 * Handles clicks on the coupon detail screen, branching on the kind fixed at construction. Kind 0
 * opens coupon info or the buy flow, depending on whether the loaded coupon is applicable. Kind 1
 * navigates to the contact screen as a complaint. Any other kind builds a rating dialog from the
 * vote layout, feeds it the coupon's vote data and attaches handlers for submitting and deleting a
 * vote. The fragment field is not set by the constructor and has to be assigned before a click
 * arrives.
 */
package app.binding;

import android.content.DialogInterface;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsSeekBar;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import de.elvano.mgmobile.R;
import de.elvano.mgmobile.ui.couponDetail.CouponDetailFragment;

import java.lang.reflect.Field;
import java.util.HashMap;

import androidx.appcompat.app.AlertDialog;
import androidx.navigation.Navigation;
import androidx.viewbinding.ViewBindings;
import app.coupon.CouponLists;
import app.coupon.detail.CouponDetailToContactArgs;
import app.coupon.detail.CouponDetailViewModel;
import app.coupon.ui.ObserverDispatcher;
import app.coupons.CouponRepository;
import app.coupons.PendingObserver;
import app.ui.handlers.ActionClickListener;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.BlendModeColorFilterCompat;
import androidx.core.graphics.BlendModeCompat;
import holders.DialogVoteBinding;
import androidx.navigation.NavController;

/**
 * Click handler of the coupon detail screen; {@code kind} selects the action.
 */
public final class CouponDetailClickListener
    implements View.OnClickListener {
    /**
     * 0 and 1 select the two navigation actions; every other value, negatives included, falls
     * through to the vote dialog.
     */
    public final int kind;
    /**
     * Public and left null by the constructor; a click in branch 0 or the dialog branch throws if
     * it was never assigned.
     */
    public CouponDetailFragment fragment;

    public CouponDetailClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                CouponDetailFragment detailFragment = this.fragment;
                // The current detail value is read twice. A null value counts as not applicable
                // and leads to the buy flow, as does a loaded coupon whose isApplicable is false.
                if (detailFragment.viewModel.getDetailLiveData().d() != null
                        && ((CouponLists) detailFragment.viewModel.getDetailLiveData().d()).couponTable.isApplicable) {
                    detailFragment.navigateToCouponInfo(view);
                } else {
                    detailFragment.navigateToBuy(view);
                }
                break;
            case 1:
                CouponDetailFragment sourceFragment = this.fragment;
                NavController navController = Navigation.findNavController(view);
                // Navigates only while the current destination is the coupon detail screen, so a
                // repeated click after navigation has started finds a different destination and
                // does nothing.
                if (navController.getCurrentDestination() != null
                        && navController.getCurrentDestination().getId() == R.id.nav_coupon_detail) {
                    long id = sourceFragment.viewModel.couponId;
                    CouponDetailToContactArgs args = new CouponDetailToContactArgs();
                    // The args object exposes its backing map, and both keys are written straight
                    // into it; on this path isComplain is always TRUE.
                    HashMap<String, Object> arguments = args.arguments;
                    arguments.put("couponId", id);
                    arguments.put("isComplain", Boolean.TRUE);
                    Navigation.findNavController(view).navigate(args);
                }
                break;
            default:
                CouponDetailFragment hostFragment = this.fragment;
                LayoutInflater inflater = LayoutInflater.from(view.getContext());
                // Inflated without a parent, so the dialog becomes the layout's host once setView
                // runs.
                final View dialogView = inflater.inflate(R.layout.dialog_vote, null, false);
                // id of the view looked up last; reported when it is missing
                int missingId = R.id.vote_delete_image;
                // Each lookup runs only after the previous one succeeded, and missingId is
                // advanced just before it. On failure missingId therefore names the first absent
                // view: if vote_rating_bar is missing, the chain stops there with missingId still
                // set to vote_rating_bar.
                ImageView deleteImageView = (ImageView) ViewBindings.findChildViewById(dialogView, R.id.vote_delete_image);
                if (deleteImageView != null) {
                    missingId = R.id.vote_delete_progress_bar;
                    ProgressBar deleteProgress = (ProgressBar) ViewBindings.findChildViewById(dialogView, R.id.vote_delete_progress_bar);
                    if (deleteProgress != null) {
                        missingId = R.id.vote_progress_bar;
                        ProgressBar voteProgress = (ProgressBar) ViewBindings.findChildViewById(dialogView, R.id.vote_progress_bar);
                        if (voteProgress != null) {
                            missingId = R.id.vote_rating_bar;
                            RatingBar voteRating = (RatingBar) ViewBindings.findChildViewById(dialogView, R.id.vote_rating_bar);
                            if (voteRating != null) {
                                missingId = R.id.vote_title;
                                TextView voteTitle = (TextView) ViewBindings.findChildViewById(dialogView, R.id.vote_title);
                                if (voteTitle != null) {
                                    final DialogVoteBinding binding = new DialogVoteBinding((ConstraintLayout) dialogView,
                                            deleteImageView, deleteProgress, voteProgress, voteRating, voteTitle);
                                    c5.b_2 builder = new c5.b_2(view.getContext(), 0);
                                    builder.setView((ConstraintLayout) binding.root);
                                    // Both buttons get null listeners here. The positive handler
                                    // is attached directly on the button after show(), because
                                    // AlertDialog creates its buttons only when shown; setting it
                                    // that way also stops a click from dismissing the dialog
                                    // automatically.
                                    builder.setPositiveButton(R.string.coupon_vote_positive_button, null);
                                    builder.setNegativeButton(R.string.cancel, null);
                                    final AlertDialog dialog = builder.create();
                                    dialog.show();
                                    final RatingBar ratingBar = (RatingBar) binding.ratingBar;
                                    final ProgressBar progressBar = (ProgressBar) binding.progressBar;
                                    final ImageView deleteImage = (ImageView) binding.deleteImage;
                                    final ProgressBar deleteProgressBar = (ProgressBar) binding.deleteProgressBar;

                                    // On API 22 and below, layer index 2 of the rating bar's
                                    // progress LayerDrawable is tinted with colorPrimary using
                                    // SRC_ATOP.
                                    if (Build.VERSION.SDK_INT <= 22) {
                                        Drawable drawable = ((LayerDrawable) ratingBar.getProgressDrawable()).getDrawable(2);

                                        int color = ContextCompat.getColor(hostFragment.requireContext(), R.color.colorPrimary);

                                        ColorFilter filter = null;
                                        BlendModeCompat blendMode = BlendModeCompat.SRC_ATOP;
                                        if (Build.VERSION.SDK_INT >= 29) {
                                            filter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(color, blendMode);
                                        } else {
                                            PorterDuff.Mode mode = PorterDuff.Mode.SRC_ATOP;
                                            if (mode != null) {
                                                filter = new PorterDuffColorFilter(color, mode);
                                            }
                                        }
                                        drawable.setColorFilter(filter);
                                    }
                                    if(Build.VERSION.SDK_INT == Build.VERSION_CODES.N){
                                        //'mTouchProgressOffset' can be used to adapt touch precision.
                                        try {

                                            // Runs only on API 24 (N) and reaches a private
                                            // framework field by reflection. If the field is
                                            // absent or access is refused, the stack trace is
                                            // printed and the dialog carries on unchanged.
                                            Field field = AbsSeekBar.class.getDeclaredField("mTouchProgressOffset");
                                            field.setAccessible(true);
                                            field.set(ratingBar, 0.6f);
                                        } catch (NoSuchFieldException e) {
                                            e.printStackTrace();
                                        } catch (IllegalAccessException e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    // reuse the cached vote data, else load it and keep it on the view model
                                    CouponDetailViewModel viewModel = hostFragment.viewModel;
                                    androidx.lifecycle.b0_2 cachedVote = viewModel.voteLiveData;
                                    androidx.lifecycle.b0_2 voteData;
                                    // A cached LiveData whose value is still null is treated as
                                    // absent, and a fresh query replaces it.
                                    if (cachedVote != null && cachedVote.d() != null) {
                                        voteData = viewModel.voteLiveData;
                                    } else {
                                        CouponRepository repository = viewModel.repository;
                                        long couponId = viewModel.couponId;
                                        voteData = repository.dao.getVote(couponId);
                                        // The fresh query is given a PendingObserver with the
                                        // repository, coupon id and the query itself. It is then
                                        // stored on the view model, so later clicks reuse it once
                                        // it holds a value.
                                        voteData.f(new PendingObserver(repository, couponId, voteData));
                                        viewModel.voteLiveData = voteData;
                                    }
                                    // The ObserverDispatcher gets the rating bar, the code 12 and
                                    // the progress bar, and is tied to the fragment's view
                                    // lifecycle owner, not to the dialog.
                                    voteData.e(hostFragment.getViewLifecycleOwner(), new ObserverDispatcher(ratingBar, 12, progressBar));

                                    final Button btnPositive = dialog.getButton(DialogInterface.BUTTON_POSITIVE);

                                    // The submit handler shares the dialog's progress bar and
                                    // rating bar with the observer above, plus the dialog and
                                    // fragment.
                                    btnPositive.setOnClickListener(new ActionClickListener(
                                            progressBar, ratingBar, dialog, hostFragment));

                                    // The delete handler gets its own image and progress bar, the
                                    // same dialog and rating bar, and a trailing 0 passed through
                                    // unchanged.
                                    deleteImage.setOnClickListener(new app.coupon.detail.ActionClickListener(
                                            hostFragment, deleteImage, deleteProgressBar, dialog, ratingBar, 0));
                                    // Leaves the switch after a successful setup, so only a failed
                                    // lookup reaches the throw below.
                                    break;
                                }
                            }
                        }
                    }
                }
                // Turns missingId into its full resource name, such as ...:id/vote_title, for the
                // message; on this path no dialog was built or shown.
                String resourceName = dialogView.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }

}
