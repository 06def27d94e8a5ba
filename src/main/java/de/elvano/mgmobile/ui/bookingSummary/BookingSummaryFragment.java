/*
 * Builds the booking summary screen. It gives a BookingSummaryViewModel five dependencies from the
 * app component, inflates the layout and looks up six required views, throwing a
 * NullPointerException that names the first one missing. The found views are gathered in a ViewBag
 * that every observer and listener shares. A paged booking list is built once per repository and
 * cached there, and it feeds a PaymentAdapter that gets this fragment as its PaymentClickListener.
 * Refresh state, budget state, loading state and activity-wide events all update the same ViewBag,
 * and swipe-to-refresh is handed to the view model.
 */
package de.elvano.mgmobile.ui.bookingSummary;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.x_2;
import androidx.fragment.app.FragmentActivity;
import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.b0_2;
import androidx.viewbinding.ViewBindings;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import api.repository.CouponViewModel;

import app.coupons.CouponQueries;
import app.coupons.CouponRepository;
import app.payment.PaymentCallback;
import app.user.ImageLoader;

import cache.DataCache;

import app.compat.c_2;

import core.SwitchListener;

import de.elvano.mgmobile.MainApplication;
import de.elvano.mgmobile.R;

import di.modules.AppComponent;

import java.util.concurrent.Executor;

import holder.ViewBag;

import inject.InstanceProvider;

import paging.LivePagedList;
import paging.PageConfig;

import app.coupon.ui.EventViewModel;
import app.coupon.ui.ObserverDispatcher;

import app.bookingsummary.PaymentClickListener;
import app.bookingsummary.BookingSummaryLoadingObserver;
import app.bookingsummary.BookingSummaryObserver;
import app.bookingsummary.BookingSummaryViewModel;
import app.bookingsummary.PaymentAdapter;

import viewtree.LayoutListener;


public class BookingSummaryFragment extends x_2 implements PaymentClickListener {

    public static final int DEFAULT_VALUE = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view model is only a local here; its five dependencies are reassigned from the app
        // component on every view creation.
        BookingSummaryViewModel viewModel = (BookingSummaryViewModel) new c_2(this).get(BookingSummaryViewModel.class);
        MainApplication application = (MainApplication) requireActivity().getApplication();
        AppComponent component = application.getAppComponent();
        viewModel.presenter = (CouponViewModel) component.couponViewModelProvider.get();
        viewModel.dataSource = (CouponRepository) component.couponRepositoryProvider.get();
        viewModel.budgetState = (b0_2) component.userProvider.get();
        viewModel.loadingState = (b0_2) component.accountProvider.get();
        viewModel.summary = (ImageLoader) component.webServiceProvider.get();
        View view = inflater.inflate(R.layout.fragment_booking_summary, container, false);

        // id always holds the ID about to be looked up, so when a lookup returns null the error at
        // the end names that view. For example, if the progress bar is missing, id is
        // booking_summary_progress_bar and the message ends with its resource name.
        int id = R.id.booking_summary_account_budget;
        TextView budgetText = (TextView) ViewBindings.findChildViewById(view, R.id.booking_summary_account_budget);
        if (budgetText != null) {
            id = R.id.booking_summary_background_text;
            TextView backgroundText = (TextView) ViewBindings.findChildViewById(view, R.id.booking_summary_background_text);
            if (backgroundText != null) {
                id = R.id.booking_summary_list;
                RecyclerView bookingList = (RecyclerView) ViewBindings.findChildViewById(view, R.id.booking_summary_list);
                if (bookingList != null) {
                    id = R.id.booking_summary_progress_bar;
                    ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.booking_summary_progress_bar);
                    if (progressBar != null) {
                        id = R.id.booking_summary_swipe_refresh;
                        SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) ViewBindings.findChildViewById(view,
                                R.id.booking_summary_swipe_refresh);
                        if (swipeRefresh != null) {
                            id = R.id.divider;
                            View divider = ViewBindings.findChildViewById(view, R.id.divider);
                            if (divider != null) {
                                // The cast needs the inflated root to be a ConstraintLayout; any
                                // other root type throws ClassCastException.
                                ConstraintLayout root = (ConstraintLayout) view;
                                ViewBag views = new ViewBag();
                                views.root = root;
                                views.budgetText = budgetText;
                                views.backgroundText = backgroundText;
                                views.list = bookingList;
                                views.progressBar = progressBar;
                                views.swipeRefresh = swipeRefresh;
                                views.divider = divider;
                                FragmentActivity activity = requireActivity();

                                EventViewModel buttonsEventViewModel = (EventViewModel) new c_2(activity).get(EventViewModel.class);
                                buttonsEventViewModel.events.observe(getViewLifecycleOwner(), new BookingSummaryObserver(this, views, 0));

                                RecyclerView recyclerView = (RecyclerView) views.list;
                                // The fragment itself is passed to the adapter as its click
                                // listener.
                                PaymentAdapter adapter = new PaymentAdapter(this);

                                // build the paged booking list once and cache it in the repository
                                CouponRepository repository = viewModel.dataSource;
                                LiveData bookings = repository.bookings;
                                // The LiveData is stored on the repository, not on the view model
                                // or the fragment, so later view creations reuse the same paged
                                // list instead of building a new one.
                                if (bookings == null) {
                                    ((InstanceProvider) repository.configProvider).get();
                                    CouponQueries factory = repository.dao.queryPayments();
                                    PageConfig config = new PageConfig();
                                    // Pages hold 15 items and the initial load hint of 45 is three
                                    // pages; maxSize is set to the largest int.
                                    config.pageSize = 15;
                                    config.prefetchDistance = 15;
                                    config.enablePlaceholders = true;
                                    config.initialLoadSizeHint = 45;
                                    config.maxSize = Integer.MAX_VALUE;
                                    Executor executor = ArchTaskExecutor.getIOThreadExecutor();
                                    // This check runs before repository.bookings is assigned, so a
                                    // failure leaves the cache empty and the next view creation
                                    // builds the list again.
                                    if (factory == null) {
                                        throw new IllegalArgumentException("DataSource.Factory must be provided");
                                    }
                                    DataCache cache = repository.specialtyProvider;
                                    PaymentCallback boundaryCallback = new PaymentCallback(cache, 1);
                                    // The same IO executor fills both executor positions. The
                                    // boundary callback is built on the repository's
                                    // specialtyProvider cache.
                                    bookings = (LiveData) new LivePagedList(executor, null, factory, config, executor, boundaryCallback).liveData;
                                    repository.bookings = bookings;
                                }
                                // The dispatcher receives both the adapter and the view bag for
                                // each new value of the paged list.
                                bookings.observe(getViewLifecycleOwner(), new ObserverDispatcher(adapter, 11, views));
                                recyclerView.setAdapter(adapter);

                                viewModel.presenter.refreshingLiveData.observe(getViewLifecycleOwner(), new BookingSummaryLoadingObserver(views, 0));
                                recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(this, recyclerView, views, 1));

                                viewModel.budgetState.observe(getViewLifecycleOwner(), new BookingSummaryObserver(this, views, 1));

                                viewModel.loadingState.observe(getViewLifecycleOwner(), new BookingSummaryLoadingObserver(views, 1));

                                ((SwipeRefreshLayout) views.swipeRefresh).setOnRefreshListener(new SwitchListener(viewModel, 23));
                                return (ConstraintLayout) views.root;
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the nested lookups returned null; getResourceName turns the
        // stored id into a readable name for the message.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }
}
