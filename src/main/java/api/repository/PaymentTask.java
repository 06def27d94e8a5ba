/*
 * Runnable that starts a payment by the chosen method: 3 requests a payload, 2 a PayPal payload
 * and 4 a Sofort payment URL, each with amount, currency and reference and the current oswsId.
 * Each reply goes to an ApiResponseHandler with a fresh retry counter and a method-specific kind
 * (6, 5 or 7) that reports into liveData. Any other method is logged and sends nothing.
 */
package api.repository;

import android.util.Log;

import androidx.lifecycle.e0_2;

import cache.DataCache;
import inject.InstanceProvider;
import app.settings.AppSettings;

import java.security.InvalidParameterException;

public final class PaymentTask implements Runnable {
	public final CouponViewModel repository;
	public final int paymentMethod;
	public final int amount;
	public final int currency;
	public final int reference;
	public final e0_2 liveData;

	public PaymentTask(CouponViewModel repository, int paymentMethod, int amount, int currency, int reference,
			e0_2 liveData) {
		this.repository = repository;
		this.paymentMethod = paymentMethod;
		this.amount = amount;
		this.currency = currency;
		this.reference = reference;
		this.liveData = liveData;
	}

	@Override
	public void run() {
		// The cache is read once and cast to InstanceProvider in each branch to get the
		// AppSettings for the handler.
		DataCache appCache = repository.appCache;
		switch (paymentMethod) {
			case 3:
				// Only this branch passes paymentMethod on to the API, so getPayload always
				// receives 3.
				repository.api.getPayload(repository.oswsId, paymentMethod, amount, currency, reference)
						.enqueue(new ApiResponseHandler(repository, repository,
								(AppSettings) ((InstanceProvider) appCache).get(),
								new int[]{0}, liveData, 6)
						);
				break;
			case 2:
				repository.api.initPayPalPayload(repository.oswsId, amount, currency, reference)
						.enqueue(new ApiResponseHandler(repository, repository,
								(AppSettings) ((InstanceProvider) appCache).get(),
								new int[]{0}, liveData, 5)
						);
				break;
			case 4:
				repository.api.getSofortPaymentUrl(repository.oswsId, amount, currency, reference)
						.enqueue(new ApiResponseHandler(repository, repository,
								(AppSettings) ((InstanceProvider) appCache).get(),
								new int[]{0}, liveData, 7)
						);
				break;
			default:
				// The exception is only for the log's stack trace; nothing is posted to liveData,
				// so observers get no result for an unknown method.
				InvalidParameterException e = new InvalidParameterException();
				Log.d(repository.TAG, "startPaying: method unknown", e);
				break;
		}
	}
}
