package partner;

import androidx.annotation.NonNull;
import androidx.lifecycle.e0_2;

import api.repository.CouponViewModel;

import app.scan.ScanState;

import com.google.mlkit.vision.barcode.internal.BarcodeScannerImpl;

import de.elvano.mgmobile.ui.partner.PartnerFragment;

import java.util.List;

import app.compat2.rf;
import app.compat2.ze;

import ui.scope.ScopedCloseable;

import w.e1_2;
import w.s0_2;

import z6.i_2;

/**
 * Handles one batch of scanned barcodes: starts a coupon lookup for each usable code, observes it,
 * then closes the scan session.
 */
public final class PartnerSearchCallback implements r4.f_2
{
	public final PartnerFragment fragment;
	// shared flag, set once a coupon has been opened
	public final boolean[] cancelled;
	public final ScanState state;
	public final s0_2 session;
	public final ScopedCloseable scope;

	public PartnerSearchCallback(@NonNull final PartnerFragment fragment, @NonNull final boolean[] cancelled, @NonNull final ScanState state, @NonNull final e1_2 scanSession, @NonNull final BarcodeScannerImpl scope)
	{
		this.fragment = fragment;
		this.cancelled = cancelled;
		this.state = state;
		session = scanSession;
		this.scope = scope;
	}

	@Override
	public final void e( final Object result )
	{
		for ( final x6.a_2 barcode : (List<x6.a_2>) result )
		{
			// Stops once a result observer has opened a coupon; the remaining codes are ignored.
			if ( cancelled[ 0 ] )
			{
				break;
			}

			final var source = (i_2) barcode.a;
			final z3.a_2 rawData = source.b;
			String code;
			switch ( source.a )
			{
				case 0:
					code = ( (rf) rawData ).c;
					break;

				default:
					code = ( (ze) rawData ).b;
					break;
			}

			if ( code != null )
			{
				final var viewModel = fragment.viewModel;
				e0_2 liveData;

				// codes are matched on their last 12 characters
				if ( code.length() >= 12 )
				{
					if ( code.length() != 12 )
					{
						// Only the last 12 characters are kept, e.g. a 13-character code drops its
						// first character. Shorter codes are skipped.
						code = code.substring( code.length() - 12 );
					}
					final CouponViewModel repository = viewModel.repository;
					liveData = viewModel.couponResult;
					// A false return means no lookup was started, so nothing is observed.
					if ( !repository.loadCoupon( code, liveData, true ) )
					{
						liveData = null;
					}
				}
				else
				{
					liveData = null;
				}

				if ( liveData != null && fragment.s0 != null )
				{
					liveData.e( fragment.A(), new PartnerResultObserver( fragment, state, cancelled, session, scope, liveData ) );
				}
			}
		}
		// The session is closed after every batch, even when no code matched.
		session.close();
	}
}
