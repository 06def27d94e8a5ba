/*
 * Search view model for coupon lists. It builds the sort choices and stores onboarding tips
 * through the repository's executor. It also ties refreshRunnable to formModel.state.latitude:
 * attachObservers passes the runnable to f, and onCleared passes the same instance to j.
 * loadSortOptions always offers four base sorts and adds two date sorts only for the WATCHLIST or
 * BOUGHT sort mode.
 */
package app.coupons2;

import androidx.lifecycle.b0_2;
import androidx.lifecycle.d0_2;
import androidx.lifecycle.e0_2;

import app.coupon2.ImageKey;
import app.coupon2.OfferKind;
import app.core2.SwitchObserver;
import app.coupons.CouponRepository;
import app.filter.SearchViewModel;

import de.elvano.mgmobile.R;
import de.elvano.mgmobile.db.tables.ProgressiveOnBoardingTip;

import java.util.ArrayList;

public final class SortOptionsViewModel extends SearchViewModel {

  public final String tag = SortOptionsViewModel.class.getCanonicalName();

  public double progress = 0;
  public ArrayList sortOptions;
  public final SwitchObserver refreshRunnable = new SwitchObserver(this, 12);

  public b0_2 observer;
  public e0_2 busy;
  public d0_2 tipObserver;

  @Override
  public final void onCleared() {
    super.onCleared();

    // This is the same refreshRunnable instance that attachObservers handed to f, so both calls
    // refer to one object.
    formModel.state.latitude.j(refreshRunnable);
  }

  @Override
  public final void attachObservers() {
    super.attachObservers();

    // Each call to attachObservers replaces busy with a new instance that starts at false.
    busy = new e0_2(false);

    formModel.state.latitude.f(refreshRunnable);
  }

  /**
   * Loads the list again from its first page on the server.
   */
  public final void e() {
    geoSource.loadNextPage(true);
  }

  public final void loadSortOptions() {
    OfferKind kind = formModel.state.sortMode.d();
    ArrayList list = new ArrayList();
    list.add(new ImageKey("km01", R.string.overview_sort_distance));
    list.add(new ImageKey("az01", R.string.overview_sort_alphabet_asc));
    list.add(new ImageKey("az10", R.string.overview_sort_alphabet_desc));
    list.add(new ImageKey("rating10", R.string.overview_sort_rating));
    // A null sort mode, or any kind other than the two below, leaves only the four base options.
    if (kind != null) {
      switch (kind) {
        case WATCHLIST:
          list.add(new ImageKey("wtime10", R.string.overview_sort_date_watchlist));
          list.add(new ImageKey("wtime01", R.string.overview_sort_date_watchlist_asc));
          break;
        case BOUGHT:
          list.add(new ImageKey("btime10", R.string.overview_sort_date_bought));
          list.add(new ImageKey("btime01", R.string.overview_sort_date_bought_asc));
      }
    }

    // The list is replaced rather than appended to, so repeated calls do not duplicate entries.
    sortOptions = list;
  }

  public final void showOnBoardingTip(String buttonKey) {
    CouponRepository repository = searchRepository;
    ProgressiveOnBoardingTip tip = new ProgressiveOnBoardingTip(buttonKey);
    // The insert runs on the repository's executor, so this method returns before the tip is
    // stored.
    repository.executor.execute(() -> repository.dao.insertOnBoardingTip(tip));
  }
}
