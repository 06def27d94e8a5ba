/*
 * Runnable, run on the view model's executor, that starts one asynchronous API request for the
 * current session id, chosen by kind. Kind 0 asks for load options, 1 for the short symbol legend,
 * and any other value for mail data. Each request gets a handler built with the view model, the
 * AppSettings taken from appCache and the result container, so the response reaches whoever holds
 * result.
 */
package api.repository;

import androidx.lifecycle.e0_2;

import inject.InstanceProvider;
import app.settings.AppSettings;

public final class CouponFetchTask implements Runnable {
    public final int kind;
    public final CouponViewModel viewModel;
    public final e0_2 result;

    public CouponFetchTask(CouponViewModel viewModel, e0_2 result, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.result = result;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                final e0_2 result = this.result;
                // A new single-element counter starting at 0 is made on each run and handed to the
                // handler, so repeated runs never share a count.
                final int[] attempts = {0};
                viewModel
                        .api.getLoadOptions(viewModel.oswsId)
                        .enqueue(new ApiResponseHandler(viewModel, viewModel,
                                (AppSettings) ((InstanceProvider) viewModel.appCache).get(),
                                attempts, result, 4));
                break;
            }
            case 1: {
                final e0_2 result = this.result;
                final int[] attempts = {0};
                viewModel
                        .api.getSymbolLegendShort(viewModel.oswsId)
                        .enqueue(new ApiResponseHandler(viewModel, viewModel,
                                (AppSettings) ((InstanceProvider) viewModel.appCache).get(),
                                attempts, result, 10));
                break;
            }
            default: {
                final e0_2 result = this.result;
                viewModel
                        .api.getMailData(viewModel.oswsId)
                        .enqueue(new ResponseHandler(viewModel, viewModel,
                                (AppSettings) ((InstanceProvider) viewModel.appCache).get(),
                                result, 2));
                break;
            }
        }
    }
}
