/*
 * One observer class serves two live values of the manual coupon dialog, chosen by the which code
 * given at construction. With 0 it shows each incoming SnackbarMessage on the dialog's view; any
 * other code treats the update as CouponData. A persistent coupon hides the progress bar, clears
 * manualDialogOpen in the partner graph's view model, fills CouponViewArgs from the coupon's
 * fields and navigates to the coupon view. Otherwise a non-empty message is shown once as a
 * snackbar.
 */
package partner;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;

import app.coupon3.CouponData;
import app.ui.SnackbarMessage;

import de.elvano.mgmobile.R;
import de.elvano.mgmobile.ui.partner.PartnerManualDialogFragment;

import java.util.HashMap;

public final class PartnerManualDialogObserver implements Observer
{
	public final PartnerManualDialogFragment fragment;
	/**
	 * Picks the branch in onChanged: 0 for snackbar messages, any other value for coupon results.
	 */
	public final int which;

	public PartnerManualDialogObserver( @NonNull final PartnerManualDialogFragment fragment, final int which )
	{
		this.which = which;
		this.fragment = fragment;
	}

	@Override
	public final void onChanged( final Object value )
	{
		switch ( which )
		{
			case 0:
				( (SnackbarMessage) value ).showSnackbar( fragment.binding.e, fragment );
				break;

			default:
			{
				final var couponData = (CouponData) value;
				if ( couponData.persistent )
				{
					// The view model is taken from the nav_partner back stack entry, so the reset
					// flag is shared with every owner that uses that entry.
					fragment.binding.progressBar.setVisibility( View.GONE );
					( (PartnerNavViewModel) new ViewModelProvider( NavHostFragment.findNavController( fragment ).getBackStackEntry( R.id.nav_partner ) ).get( PartnerNavViewModel.class ) ).manualDialogOpen = false;

					final var couponViewArgs = new CouponViewArgs(
							couponData.couponTable,
							couponData.couponDetailTable
					);
					// Coupon fields map onto argument names: note to activationCouponOffer, index
					// to salutation, code to firstName, title to lastName, description to
					// postCode, value to city. Each string field must be non-null; a null one
					// throws before navigation.
					final HashMap arguments = couponViewArgs.arguments;
					arguments.put( "activationCouponOffer", couponData.note );
					arguments.put( "salutation", couponData.index );
					final var firstName = couponData.code;
					if ( firstName == null )
					{
						throw new IllegalArgumentException( "Argument \"firstName\" is marked as non-null but was passed a null value." );
					}
					arguments.put( "firstName", firstName );
					final var lastName = couponData.title;
					if ( lastName == null )
					{
						throw new IllegalArgumentException( "Argument \"lastName\" is marked as non-null but was passed a null value." );
					}
					arguments.put( "lastName", lastName );
					final var postCode = couponData.description;
					if ( postCode == null )
					{
						throw new IllegalArgumentException( "Argument \"postCode\" is marked as non-null but was passed a null value." );
					}
					arguments.put( "postCode", postCode );
					final var city = couponData.value;
					if ( city == null )
					{
						throw new IllegalArgumentException( "Argument \"city\" is marked as non-null but was passed a null value." );
					}
					arguments.put( "city", city );

					NavHostFragment.findNavController( fragment ).navigate( couponViewArgs );
				}
				else if ( couponData.messageText != null && !couponData.messageText.equals( "" ) )
				{
					fragment.binding.progressBar.setVisibility( View.GONE );
					couponData.showSnackbar( fragment.binding.e, null );
					// Clearing the text stops the same message from showing again if this value is
					// delivered again.
					couponData.messageText = null;
				}
				break;
			}
		}
	}
}
