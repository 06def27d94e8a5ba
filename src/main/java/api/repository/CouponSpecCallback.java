package api.repository;

import androidx.lifecycle.b0_2;
import androidx.lifecycle.e0_2;

import app.core2.CouponListCallback;
import app.core2.DispatchTask;
import app.coupons.CouponRepository;
import app.settings.AppSettings;

import de.elvano.mgmobile.api.jsonObjects.JsonCouponGetList;
import de.elvano.mgmobile.api.jsonObjects.JsonCouponGetSpec;
import de.elvano.mgmobile.api.jsonObjects.JsonSession;
import de.elvano.mgmobile.db.tables.CountrySpecialtiesTable;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Kind 0 handles a page of the coupon list: first holds the int[] retry counter and second the
 * {@link CouponListCallback} that gets the page. Kind 1 handles the specialties found around a
 * place: it stores them in the database, where the search form reads them by name; first holds
 * the live data of the selected specialties and second the live data that gets the names of the
 * others.
 */
public final class CouponSpecCallback extends BaseCallback {

    public final CouponViewModel repository;
    public final Object first;
    public final Object second;
    public final int kind;

    public CouponSpecCallback(CouponViewModel repository, CouponViewModel viewModel, AppSettings settings,
                              Object first, Object second, int kind) {
        super(viewModel, settings);
        this.repository = repository;
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public void onFailure(Call chain, Throwable cause) {
        // A failed page still ends the loading, so the next page can be asked for.
        if (kind == 0) {
            ((CouponListCallback) second).onResult(null);
            repository.setLoading(false);
        } else {
            repository.loadedOnce = false;
        }
        super.onFailure(chain, cause);
    }

    @Override
    public void onResponse(Call chain, Response res) {
        switch (kind) {
            case 0: {
                final CouponListCallback callback = (CouponListCallback) second;
                final JsonCouponGetList response =
                        checkResponse(res, repository.statusLiveData) ? (JsonCouponGetList) res.body() : null;
                if (response != null && response.mSession != null) {
                    final JsonSession session = response.mSession;
                    repository.oswsId = session.mOswsId;
                    // retry once after a re-login
                    if (((int[]) first)[0]++ < 1 && CouponViewModel.checkUserAndReLogin(repository, session.mUserId)) {
                        chain.clone().enqueue(this);
                        return;
                    }
                }
                callback.onResult(response != null && "success".equals(response.mType) ? response.mData : null);
                repository.setLoading(false);
                break;
            }
            default: {
                // The request is over, so the next change of the place may ask again.
                repository.loadedOnce = false;
                if (!checkResponse(res, repository.statusLiveData)) break;
                final JsonCouponGetSpec response = (JsonCouponGetSpec) res.body();
                if (response == null) break;
                if (response.mSession != null) repository.oswsId = response.mSession.mOswsId;
                if ("success".equals(response.mType) && response.mData != null) {
                    final List<String> names = new ArrayList<>(response.mData);
                    final List<CountrySpecialtiesTable> rows = new ArrayList<>();
                    for (String name : names) rows.add(new CountrySpecialtiesTable(name));
                    final CouponRepository coupons = repository.repository;
                    coupons.executor.execute(new DispatchTask(13, coupons, rows, new ArrayList<>(names)));
                    // The specialties already selected are not offered again.
                    final List selected = (List) ((b0_2) first).d();
                    if (selected != null) {
                        for (Object specialty : selected) names.remove(((CountrySpecialtiesTable) specialty).name);
                    }
                    ((e0_2) second).i(names);
                }
                break;
            }
        }
    }
}
