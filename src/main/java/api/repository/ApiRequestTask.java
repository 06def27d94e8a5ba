/*
 * Runnable that sends one of several single-argument account or app requests chosen by
 * requestType, always passing the view model's current oswsId and the query string. Requests that
 * use ApiResponseHandler get a fresh retry counter each time. Type 3 instead runs a type 4 task on
 * a new single-thread executor and blocks the current thread on the repository.executor monitor
 * until notified. Type 4 and any other value check the app version.
 */
package api.repository;

import android.util.Log;

import androidx.lifecycle.e0_2;

import inject.InstanceProvider;
import app.settings.AppSettings;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ApiRequestTask implements Runnable {
	public final int requestType;
	public final CouponViewModel repository;
	public final String query;
	public final e0_2 liveData;

	public ApiRequestTask(int requestType, e0_2 liveData, CouponViewModel repository, String query) {
		this.requestType = requestType;
		this.repository = repository;
		this.query = query;
		this.liveData = liveData;
	}

	@Override
	public void run() {
		switch (requestType) {
			case 0:
				repository.api.deleteUser(repository.oswsId, query).enqueue(
						new ApiResponseHandler(repository, repository,
								(AppSettings) ((InstanceProvider) repository.appCache).get(),
								new int[]{0}, liveData, 11)
				);
				break;
			case 1:
				repository.api.requestPassword(repository.oswsId, query).enqueue(
						new ResponseHandler(repository, repository,
								(AppSettings) ((InstanceProvider) repository.appCache).get(), liveData, 6)
				);
				break;
			case 2:
				repository.api.activateGiftCode(repository.oswsId, query).enqueue(
						new ApiResponseHandler(repository, repository,
								(AppSettings) ((InstanceProvider) repository.appCache).get(),
								new int[]{0}, liveData, 0)
				);
				break;
			case 3:
				// runs the request on its own thread and blocks until notified
				ExecutorService requestExecutor = Executors.newSingleThreadExecutor();
				// Type 4 has no case of its own, so this task falls through to the default branch
				// and sends checkAppVersion.
				requestExecutor.execute(new ApiRequestTask(4, liveData, repository, query));
				// shutdown lets the new thread end once its single task finishes; it does not wait
				// for the request.
				requestExecutor.shutdown();

				try {
					synchronized (repository.executor) {
						// wait releases the monitor and returns only when other code calls notify
						// on repository.executor, or on interrupt or a spurious wakeup; nothing
						// here calls notify.
						repository.executor.wait();
					}
				} catch (InterruptedException e) {
					// The interrupt is logged and the method returns, so the interrupted status is
					// not restored for the caller.
					Log.w(repository.TAG, "ApiRepository: Request Thread interrupted", e);
				}
				break;
			default:
				repository.api.checkAppVersion(repository.oswsId, query).enqueue(
						new ResponseHandler(repository, repository,
								(AppSettings) ((InstanceProvider) repository.appCache).get(), liveData, 5)
				);
				break;
		}
	}
}
