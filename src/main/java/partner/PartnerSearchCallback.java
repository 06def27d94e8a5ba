/*
 * Handles the barcodes found in one camera frame. For each raw value of at least 12 characters it
 * keeps the last 12 and asks the coupon repository to load that code into the shared result. If
 * the load call returns true and the fragment still has a view, it attaches a
 * PartnerResultObserver. The loop stops once the shared cancelled flag is set, and the frame is
 * closed after the loop.
 */
package partner;

import androidx.annotation.NonNull;
import androidx.camera.core.ImageProxy;
import androidx.lifecycle.e0_2;

import api.repository.CouponViewModel;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.barcode.internal.BarcodeScannerImpl;

import de.elvano.mgmobile.ui.partner.PartnerFragment;

import java.util.List;

import scan.ScanState;

public final class PartnerSearchCallback implements OnSuccessListener<List<Barcode>>
{
	public final PartnerFragment fragment;
	// shared flag, set once a coupon has been opened
	public final boolean[] cancelled;
	public final ScanState state;
	public final ImageProxy session;
	public final BarcodeScannerImpl scope;

	public PartnerSearchCallback(@NonNull final PartnerFragment fragment, @NonNull final boolean[] cancelled, @NonNull final ScanState state, @NonNull final ImageProxy scanSession, @NonNull final BarcodeScannerImpl scope)
	{
		this.fragment = fragment;
		this.cancelled = cancelled;
		this.state = state;
		session = scanSession;
		this.scope = scope;
	}

	@Override
	public final void onSuccess( final List<Barcode> result )
	{
		for ( final Barcode barcode : result )
		{
			// Checked before each barcode, so once an observer has opened a coupon the remaining
			// barcodes are skipped.
			if ( cancelled[ 0 ] )
			{
				break;
			}

			String code = barcode.getRawValue();

			if ( code != null )
			{
				final var viewModel = fragment.viewModel;
				e0_2 liveData;

				// codes are matched on their last 12 characters
				if ( code.length() >= 12 )
				{
					if ( code.length() != 12 )
					{
						// Keeps the last 12 characters, for example "AB123456789012" becomes
						// "123456789012"; a value of exactly 12 is used as it is.
						code = code.substring( code.length() - 12 );
					}
					final CouponViewModel repository = viewModel.couponViewModel;
					liveData = viewModel.couponResult;
					// When loadCoupon returns false, no observer is attached for this code.
					if ( !repository.loadCoupon( code, liveData, true ) )
					{
						liveData = null;
					}
				}
				else
				{
					// Values shorter than 12 characters are skipped.
					liveData = null;
				}

				// Observers are only added while the fragment still has a view.
				if ( liveData != null && fragment.getView() != null )
				{
					liveData.e( fragment.A(), new PartnerResultObserver( fragment, state, cancelled, session, scope, liveData ) );
				}
			}
		}
		// Closes the frame even after an early break; PartnerResultObserver may also close it.
		session.close();
	}
}
