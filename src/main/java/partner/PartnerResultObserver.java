/*
 * Reacts to the coupon lookup that a scanned barcode started. A persistent result is handled only
 * when the current destination's label equals the partner menu title. In that case it sets the
 * shared cancelled flag, closes the image frame and the barcode scanner, clears persistent and
 * builds CouponViewArgs from the coupon's fields for the navigation controller. A non-persistent
 * result with a non-empty message is shown as a snackbar on the scan view's root.
 */
package partner;

import androidx.annotation.NonNull;
import androidx.camera.core.ImageProxy;
import androidx.lifecycle.Observer;
import androidx.lifecycle.b0_2;
import androidx.lifecycle.e0_2;

import app.coupon3.CouponData;

import com.google.mlkit.vision.barcode.internal.BarcodeScannerImpl;

import de.elvano.mgmobile.R;
import de.elvano.mgmobile.ui.partner.PartnerFragment;

import java.util.HashMap;

import app.compat2.q1_2;

import scan.ScanState;

public final class PartnerResultObserver implements Observer
{
	public final PartnerFragment fragment;
	public final ScanState state;
	/**
	 * One-element array shared with PartnerSearchCallback, so a cancel set here is seen by its
	 * loop.
	 */
	public final boolean[] cancelled;
	public final ImageProxy scanSession;
	public final BarcodeScannerImpl scope;
	public final b0_2 liveData;

	public PartnerResultObserver(@NonNull final PartnerFragment fragment, @NonNull final ScanState state, @NonNull final boolean[] cancelled, @NonNull final ImageProxy scanSession, @NonNull final BarcodeScannerImpl scope, @NonNull final e0_2 liveData)
	{
		this.fragment = fragment;
		this.state = state;
		this.cancelled = cancelled;
		this.scanSession = scanSession;
		this.scope = scope;
		this.liveData = liveData;
	}

	@Override
	public final void onChanged( final Object value )
	{
		final var couponData = (CouponData) value;
		if ( couponData.persistent )
		{
			final var navController = q1_2.b( state.getRoot() );
			// Acts only while the current destination is the partner screen; a result that arrives
			// after leaving it does nothing.
			if ( navController.h() != null )
			{
				final var label = navController.h().getLabel();

				if ( label != null && label.equals( fragment.getString( R.string.menu_partner ) ) )
				{
					// Setting the flag stops PartnerSearchCallback from handling further barcodes
					// from the same frame.
					cancelled[ 0 ] = true;
					scanSession.close();
					scope.close();

					liveData.j( this );
					// With persistent cleared, a later delivery of this same object no longer
					// takes the navigation branch.
					couponData.persistent = false;

					final var couponViewArgs = new CouponViewArgs(
							couponData.couponTable,
							couponData.couponDetailTable
					);
					// Same field-to-argument mapping and non-null checks as in the manual dialog
					// observer.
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

					navController.p( couponViewArgs );
				}
			}
		}
		else if ( couponData.messageText != null && !couponData.messageText.equals( "" ) )
		{
			// The message text is not cleared here, so each delivery with a message shows it
			// again.
			couponData.showSnackbar( state.getRoot(), null );
		}
	}
}
