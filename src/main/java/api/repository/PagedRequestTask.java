/*
 * Runnable that sends a two-argument request chosen by requestType: 0 changes the password, 1
 * changes the email, and any other value fetches a coupon by checksum hash. Each call uses the
 * view model's current oswsId and an ApiResponseHandler with a fresh retry counter, whose kind (1,
 * 2 or 9) tells the handler how to read the reply.
 */
package api.repository;

import androidx.lifecycle.e0_2;

import inject.InstanceProvider;
import app.settings.AppSettings;

public final class PagedRequestTask implements Runnable {
	public final CouponViewModel repository;
	public final String primaryArg;
	public final String secondaryArg;
	public final e0_2 liveData;
	public final int requestType;

	public PagedRequestTask(CouponViewModel repository, String primaryArg, String secondaryArg,
			e0_2 liveData, int requestType) {
		this.requestType = requestType;
		this.repository = repository;
		this.primaryArg = primaryArg;
		this.secondaryArg = secondaryArg;
		this.liveData = liveData;
	}

	@Override
	public void run() {
		switch (requestType) {
			case 0:
				repository.api.changePassword(repository.oswsId, primaryArg, secondaryArg)
						.enqueue(new ApiResponseHandler(repository, repository,
								(AppSettings) ((InstanceProvider) repository.appCache).get(),
								new int[]{0}, liveData, 1)
						);
				break;
			case 1:
				repository.api.changeEmail(repository.oswsId, primaryArg, secondaryArg)
						.enqueue(new ApiResponseHandler(repository, repository,
								(AppSettings) ((InstanceProvider) repository.appCache).get(),
								new int[]{0}, liveData, 2)
						);
				break;
			// Every value other than 0 and 1, negative ones included, takes this branch.
			default:
				repository.api.getCouponByChecksumHash(repository.oswsId, primaryArg, secondaryArg)
						.enqueue(new ApiResponseHandler(repository, repository,
								(AppSettings) ((InstanceProvider) repository.appCache).get(),
								new int[]{0}, liveData, 9)
						);
				break;
		}
	}
}
