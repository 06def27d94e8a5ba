package com.google.android.material.datepicker;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import app.compat2.q1_2;

import de.elvano.mgmobile.MainActivity;
import de.elvano.mgmobile.R;
import de.elvano.mgmobile.db.tables.CouponGalleryTable;
import de.elvano.mgmobile.ui.acceptTermsDialog.AcceptTermsDialogFragment;
import de.elvano.mgmobile.ui.couponDetail.CouponDetailFragment;
import de.elvano.mgmobile.ui.account.changeEmail.ChangeEmailFragment;
import de.elvano.mgmobile.ui.account.changeUserData.ChangeUserDataFragment;
import de.elvano.mgmobile.ui.login.LoginDialogFragment;
import de.elvano.mgmobile.ui.partner.PartnerManualDialogFragment;

import partner.PartnerManualData;

/**
 * Click listener shared by several screens; {@code kind} selects what a click does on the
 * fragment it was made for.
 */
public final class l_2 implements View.OnClickListener {

    public final Object fragment;
    public final int kind;

    public l_2(Object fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 4: {
                // The offline button of the no-connection dialog: the dialog closes and the coupons
                // stored on the device are listed.
                MainActivity activity = (MainActivity) fragment;
                activity.activityHelper.dismiss();
                q1_2.a(activity, R.id.nav_host_fragment).n(R.id.offlineListFragment, null, null);
                break;
            }
            case 6: {
                // The terms link of the accept terms dialog opens the terms page.
                Bundle bundle = new Bundle();
                bundle.putString("informationType", "TERMS");
                NavHostFragment.findNavController((AcceptTermsDialogFragment) fragment)
                        .navigate(R.id.action_global_nav_terms, bundle);
                break;
            }
            case 9: {
                // A tap on the coupon's logo opens the gallery at its first image: the row has no
                // image address.
                CouponDetailFragment detail = (CouponDetailFragment) fragment;
                CouponGalleryTable logo = new CouponGalleryTable();
                logo.couponId = detail.viewModel.couponId;
                logo.thumbAddress = "";
                detail.openGallery(logo, view);
                break;
            }
            // A tap on a field's error icon clears the error, which brings back the field's own
            // end icon.
            case 7:
                ((ChangeEmailFragment) fragment).binding.emailLayout.setErrorEnabled(false);
                break;
            case 8:
                ((ChangeUserDataFragment) fragment).binding.passwordLayout.setErrorEnabled(false);
                break;
            case 10:
                ((LoginDialogFragment) fragment).binding.passwordLayout.setErrorEnabled(false);
                break;
            case 11: {
                // The manual input dialog's positive button: the typed code is looked up, the
                // dialog stays open until the result arrives.
                PartnerManualDialogFragment dialogFragment = (PartnerManualDialogFragment) fragment;
                PartnerManualData viewModel = dialogFragment.viewModel;
                String code = viewModel.text;
                if (code != null && !code.trim().isEmpty()
                        && viewModel.couponViewModel.loadCoupon(code.trim(), viewModel.liveData, false)) {
                    dialogFragment.binding.progressBar.setVisibility(View.VISIBLE);
                }
                break;
            }
            default:
                break;
        }
    }
}
