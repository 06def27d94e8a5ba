package com.google.android.material.datepicker;

import android.view.View;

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
