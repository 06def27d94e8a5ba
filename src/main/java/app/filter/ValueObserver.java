/*
 * Copies values from formModel.state into FilterViewModel's local fields and reacts to location
 * parameter changes; the kind given at construction selects one branch of onChanged. Kinds 0 to 2
 * copy data, kinds 4 to 6 each call paramsMediator.k(true), and kind 3 observes paramsMediator and
 * starts geoSource tasks once radius, longitude and latitude are all set.
 */
package app.filter;

import androidx.lifecycle.Observer;

import api.repository.ActivationRatingTask;
import api.repository.CouponSpecTask;

import app.amenities.AmenityItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Reacts to changes of the search state and of the search parameters.
 */
public final class ValueObserver implements Observer {
    public static final int CATEGORIES = 0;
    public static final int CATEGORY_LIST = 1;
    public static final int AMENITY_LIST = 2;
    public static final int VISIBILITY = 3;
    public static final int LONGITUDE = 4;
    public static final int LATITUDE = 5;
    public static final int RADIUS = 6;

    public final int kind;
    public final FilterViewModel viewModel;

    public ValueObserver(FilterViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final void onChanged(Object o) {
        switch (kind) {
            case 0: {
                Boolean[] observed = (Boolean[]) o;
                // Cloning stops setCategoryChecked, which edits categories in place, from changing
                // the array held by the state.
                viewModel.categories.k(observed.clone());
                break;
            }
            case 1: {
                List<AmenityItem> observed = (List<AmenityItem>) o;

                List<AmenityItem> clones = new ArrayList<>();
                for (AmenityItem item : observed) {
                    // Builds a new AmenityItem per entry, so changing checked in the local list
                    // leaves the state's items unchanged; a null list throws NullPointerException
                    // in the loop.
                    AmenityItem mClone = new AmenityItem(item.checked, item.drawableRes, item.label, item.textRes);
                    clones.add(mClone);
                }
                viewModel.categoryList.k(clones);
                break;
            }
            case 2: {
                List<AmenityItem> observed = (List<AmenityItem>) o;
                // Only the list is copied; both lists share the same AmenityItem objects.
                viewModel.amenityList.k(new ArrayList<>(observed));
                break;
            }
            case 3: {
                Boolean observed = (Boolean) o;
                // With any of the three parameters null nothing starts; a later change to the
                // missing one fires this branch again through paramsMediator.
                if (viewModel.radius.d() != null && viewModel.longitude.d() != null && viewModel.latitude.d() != null) {
                    // each request is started only once at a time
                    if (!viewModel.geoSource.hasCoupons) {
                        // The flag is set before execute and cleared by the task's callback, so
                        // each task runs at most once at a time per geoSource.
                        viewModel.geoSource.hasCoupons = true;
                        ActivationRatingTask task2 = new ActivationRatingTask(viewModel.geoSource, (Integer) viewModel.radius.d(), (Double) viewModel.longitude.d(), (Double) viewModel.latitude.d(), viewModel.zoomLive);
                        viewModel.geoSource.executor.execute(task2);
                    }
                    // loadedOnce is set before execute, so while it stays true, later parameter
                    // changes start no further CouponSpecTask.
                    if (!viewModel.geoSource.loadedOnce) {
                        viewModel.geoSource.loadedOnce = true;
                        CouponSpecTask task = new CouponSpecTask(viewModel.geoSource, (Integer) viewModel.radius.d(), (Double) viewModel.longitude.d(), (Double) viewModel.latitude.d(), viewModel.amenityList, viewModel.latitudeLive);
                        viewModel.geoSource.executor.execute(task);
                    }
                }
                break;
            }
            case 4: {
                Double observed = (Double) o;
                // The cast checks the type and the value is then ignored; any longitude, latitude
                // or radius update just marks paramsMediator so kind 3 checks the parameters
                // again.
                viewModel.paramsMediator.k(true);
                break;
            }
            case 5: {
                Double observed = (Double) o;
                viewModel.paramsMediator.k(true);
                break;
            }
            default: {
                Integer observed = (Integer) o;
                viewModel.paramsMediator.k(true);
                break;
            }
        }
    }
}
