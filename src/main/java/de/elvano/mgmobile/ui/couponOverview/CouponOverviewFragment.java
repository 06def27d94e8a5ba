/*
 * Builds the coupon overview screen: a list that shows a search header adapter before the coupon
 * adapter, plus a sort menu, pull-to-refresh, and coupon clicks that open a detail screen only for
 * public coupons. onCreateView fills the SortOptionsViewModel's dependency fields from the
 * application component, then calls attachObservers. It builds the coupon source once and caches
 * it on both the repository and the view model, so later views reuse it. The restoreScroll flag is
 * set from the arguments in J and consumed once by handleScrollState. The two launchers created in
 * the constructor are handed to the search adapter.
 */
package de.elvano.mgmobile.ui.couponOverview;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.activity.result.ActivityResultLauncher;
import androidx.databinding.i_2;
import androidx.fragment.app.x_2;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.d0_2;
import androidx.lifecycle.b0_2;
import androidx.lifecycle.e0_2;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.RecyclerView;


import app.compat.c_2;

import de.elvano.mgmobile.MainApplication;
import de.elvano.mgmobile.R;
import de.elvano.mgmobile.db.tables.CouponTable;

import app.coupon.ui.EventViewModel;
import app.coupon.ui.ObserverDispatcher;
import app.coupon.ui.ResultObserver;

import api.repository.CouponViewModel;

import layout.ScrollLayoutListener;

import di.modules.AppComponent;

import app.binding.ListBinding;

import app.coupons.CouponObserver;
import app.coupons.CouponQueryFunction;
import app.coupons.CouponRepository;
import app.coupons.FilterStateObserver;
import app.coupons.FlagObserver;


import app.compat2.q1_2;

import app.coupons2.CouponClickHandler;
import app.coupons2.CouponOverviewAdapter;
import app.coupons2.CouponOverviewArgs;
import app.coupons2.CouponResultCallback;
import app.coupons2.CouponScrollListener;
import app.coupons2.CouponStateObserver;
import app.coupons2.SearchAdapter;
import app.coupons2.SearchClickListener;
import app.coupons2.SortOptionsViewModel;

import app.bookingsummary.PaymentDiffCallback;

import app.core2.SwitchObserver;
import listeners.RefreshListener;

import dialogs.DialogClickListener;

import r5.n_2;

import app.search.model.SearchCriteria;
import app.search.model.SearchFormModel;
import app.search.model.SearchState;

import app.coupon2.ImageKey;

import app.location.LocationHelper;

import e2.w_2;

import j1.s_2;

import tasks.ViewTask;

import app.livedata.LiveDataTransforms;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Passes itself to CouponOverviewAdapter, so coupon clicks come back to onCouponClick, and
 * registers itself as the activity's menu provider in onCreateView.
 */
public class CouponOverviewFragment extends x_2 implements CouponClickHandler, s_2 {

    public static final int DEFAULT_POSITION = 0;

    /**
     * Starts an IntentSender request and delivers its result to CouponResultCallback with mode 0;
     * the search adapter receives it as scanLauncher.
     */
    public final ActivityResultLauncher sortLauncher;
    /**
     * Requests several permissions in one call and delivers the result to CouponResultCallback
     * with mode 1; the search adapter receives it as permissionLauncher.
     */
    public final ActivityResultLauncher pickerLauncher;

    /**
     * Stays null until onCreateView runs, and the sort handler in c reads it, so the menu only
     * works after the view exists.
     */
    public SortOptionsViewModel viewModel = null;
    public EventViewModel sharedViewModel;
    /**
     * Wraps the current view model for the search adapter; M sets it to null and the next
     * onCreateView creates a new one.
     */
    public LocationHelper adapter;
    /**
     * True while a scroll request is pending; handleScrollState clears it before posting, so each
     * request runs at most once.
     */
    public boolean restoreScroll;

    public CouponOverviewFragment() {
        super();
        ActivityResultContract sortContract = new ActivityResultContracts.StartIntentSenderForResult();
        // Both launchers are created during construction, so they already exist when onCreateView
        // passes them to the search adapter.
        sortLauncher = Y(new CouponResultCallback(this, 0), sortContract);
        ActivityResultContract pickerContract = new ActivityResultContracts.RequestMultiplePermissions();
        pickerLauncher = Y(new CouponResultCallback(this, 1), pickerContract);
    }

    // Runs the pending scroll request once the list is idle or being dragged.
    public static void handleScrollState(CouponOverviewFragment fragment, RecyclerView recyclerView, int state) {
        // State 0 is RecyclerView's idle state and 1 is dragging; the settling state (2) is
        // skipped, so after a fling the request waits until the list comes to rest.
        if ((state == 0 || state == 1) && fragment.restoreScroll) {
            fragment.restoreScroll = false;
            // Posted to the main looper with a 300 ms delay, so the ViewTask always runs on the
            // main thread. A second state change within that window finds the flag already false
            // and posts nothing more.
            new Handler(Looper.getMainLooper()).postDelayed(new ViewTask(recyclerView, 8), 300L);
        }
    }

    @Override
    public void J(Bundle savedInstanceState) {
        super.J(savedInstanceState);

        // get passed arguments
        Bundle args = getArguments();
        // Without arguments restoreScroll keeps its default of false, so no scroll runs.
        if (args != null) {
            CouponOverviewArgs overviewArgs = CouponOverviewArgs.fromBundle(args);
            boolean scrollToTop = overviewArgs.getScrollToTop();
            this.restoreScroll = scrollToTop;
        }

        // get shared view model
        FragmentActivity activity = Z();
        sharedViewModel = (EventViewModel) new c_2(activity).l(EventViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                               ViewGroup container,
                               Bundle savedInstanceState) {
        // get the models
        viewModel = (SortOptionsViewModel) new c_2(this).l(SortOptionsViewModel.class);

        // inject the dependencies into the view model
        MainApplication application = (MainApplication) Z().getApplication();
        // All four dependencies are assigned before attachObservers is called, so that call sees
        // these instances.
        AppComponent component = application.getAppComponent();
        viewModel.formModel = (SearchFormModel) component.searchFormProvider.get();
        viewModel.searchRepository = (CouponRepository) component.couponRepositoryProvider.get();
        viewModel.geoSource = (CouponViewModel) component.couponViewModelProvider.get();
        viewModel.observer = (b0_2) component.repositoryProvider.get();

        viewModel.attachObservers();

        // bind layout elements
        ListBinding binding = (ListBinding) i_2.T(inflater, R.layout.fragment_coupon_overview, container, false, null);
        binding.b0(A());

        // observe the shared events
        ((EventViewModel) new c_2(Z()).l(EventViewModel.class)).events
                .observe(A(), new CouponStateObserver(this, binding, 0));

        // register the options menu
        FragmentActivity activity = Z();
        LifecycleOwner fragment = A();
        activity.addMenuProvider(this, fragment);

        // set up the floating button
        SearchClickListener clickListener = new SearchClickListener();
        binding.addButton.setOnClickListener(clickListener);

        // create adapters
        CouponOverviewAdapter adapter = new CouponOverviewAdapter(this, false);
        SearchAdapter searchAdapter = new SearchAdapter(new PaymentDiffCallback(2));
        // Items of searchAdapter come first, so coupon rows follow after all search header rows.
        ConcatAdapter concatAdapter = new ConcatAdapter(new RecyclerView.Adapter[]{searchAdapter, adapter});

        this.adapter = new LocationHelper(viewModel);

        // hand the dependencies to the search adapter
        searchAdapter.searchState = viewModel;
        // Note the crossover: pickerLauncher (permissions) becomes permissionLauncher and
        // sortLauncher (IntentSender) becomes scanLauncher.
        searchAdapter.activityHost = this.adapter;
        searchAdapter.lifecycleOwner = A();
        searchAdapter.activity = Z();
        searchAdapter.sharedViewModel = sharedViewModel;
        searchAdapter.permissionLauncher = pickerLauncher;
        searchAdapter.scanLauncher = sortLauncher;
        viewModel.geoSource.loadingLiveData.observe(A(), new SwitchObserver(binding, 11));

        // build the coupon list source on first use
        d0_2 coupons = viewModel.tipObserver;
        if (coupons == null) {
            CouponRepository repository = viewModel.searchRepository;
            coupons = (d0_2) repository.pagedList;
            if (coupons == null) {
                // The criteria source is built only once per repository; if it already exists but
                // pagedList is null, only the switchMap below is rebuilt.
                if (repository.pendingLiveData == null) {
                    SearchState state = viewModel.formModel.state;
                    d0_2 criteria = repository.pendingLiveData = new d0_2();
                    // One SearchCriteria instance is shared by all ten FilterStateObservers (modes
                    // 0 to 9), and each of them writes into it when its own state field changes.
                    SearchCriteria searchCriteria = new SearchCriteria();
                    criteria.l(state.keyword, new FilterStateObserver(searchCriteria, 0));
                    repository.pendingLiveData.l(state.radius, new FilterStateObserver(searchCriteria, 1));
                    repository.pendingLiveData.l(state.countryName, new FilterStateObserver(searchCriteria, 2));
                    repository.pendingLiveData.l(state.amenityFlags, new FilterStateObserver(searchCriteria, 3));
                    repository.pendingLiveData.l(state.sector, new FilterStateObserver(searchCriteria, 4));
                    repository.pendingLiveData.l(state.sortMode, new FilterStateObserver(searchCriteria, 5));
                    repository.pendingLiveData.l(state.specialties, new FilterStateObserver(searchCriteria, 6));
                    repository.pendingLiveData.l(state.sectors, new FilterStateObserver(searchCriteria, 7));
                    repository.pendingLiveData.l(state.sortOption, new FilterStateObserver(searchCriteria, 8));
                    repository.pendingLiveData.l(state.maxSaving, new FilterStateObserver(searchCriteria, 9));
                    d0_2 criteriaLiveData = repository.pendingLiveData;
                    e0_2 location = state.updating;
                    // The updating source is dispatched with the repository and the same shared
                    // criteria object.
                    criteriaLiveData.l(location, new ObserverDispatcher(repository, 2, searchCriteria));
                    repository.pendingLiveData.f(new CouponObserver(repository, 1));
                    d0_2 loadState = new d0_2();
                    // A one-element array serves as the mutable flag shared by the latitude,
                    // longitude and location observers; it starts as FALSE.
                    Boolean[] flags = {Boolean.FALSE};
                    loadState.l(state.latitude, new FlagObserver(flags, 0));
                    loadState.l(state.longitude, new FlagObserver(flags, 1));
                    loadState.l(location, new ObserverDispatcher(flags, 3, loadState));
                    loadState.f(new CouponObserver(repository, 2));
                }
                // Each emission of the criteria source switches to a new query from
                // CouponQueryFunction; storing the result on the repository lets later views reuse
                // it.
                coupons = LiveDataTransforms.switchMap(repository.pendingLiveData, new CouponQueryFunction(repository, 0));
                repository.pagedList = coupons;
            }
            viewModel.tipObserver = coupons;
        }

        // register observers
        coupons.observe(A(), new ResultObserver(7, this, adapter, binding));

        // set scroll listener
        RecyclerView recyclerView = binding.recyclerView;
        CouponScrollListener listener = new CouponScrollListener(this, recyclerView);
        // Registered on the coupon adapter only, so changes in the search header rows do not reach
        // this listener.
        adapter.registerAdapterDataObserver(listener);

        // connect list and add scroll layout listener
        recyclerView.setAdapter(concatAdapter);

        ScrollLayoutListener layoutListener = new ScrollLayoutListener(this, recyclerView, binding, 2);
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);

        // set refresh listener
        SortOptionsViewModel model = viewModel;
        binding.refreshLayout.setOnRefreshListener(new RefreshListener(model, 24));

        // observe the sync state
        final CouponStateObserver observer = new CouponStateObserver(this, binding, 1);
        viewModel.observer.observe(A(), observer);

        // observe the result for this screen
        final ObserverDispatcher listener2 = new ObserverDispatcher(this, 14, "COUPON_OVERVIEW");
        // The same key is used for the tip query and for the dispatcher that handles its result.
        viewModel.searchRepository.getOnboardingTip("COUPON_OVERVIEW").observe(A(), listener2);

        return binding.e;
    }

    @Override
    public void M() {
        // Dropping the LocationHelper releases its reference to the view model; the search adapter
        // of the next view gets a fresh one.
        adapter = null;
        super.M();
    }

    @Override
    public boolean c(MenuItem item) {
        // Any item other than action_sort returns false.
        boolean handled = false;
        int i = item.getItemId();
        if (i == R.id.action_sort) {
            c5.b_2 builder = new c5.b_2(a0(), R.style.AppTheme_PopupOverlay);
            builder.y(R.string.overview_sort_title);

            // collect the titles of the sort options
            SortOptionsViewModel model = viewModel;
            Context context = a0();
            model.loadSortOptions();
            ArrayList options = model.sortOptions;
            // The array has one entry per option, in list order, so the index the dialog reports
            // matches a position in sortOptions. For example, three options give three titles at
            // indices 0, 1 and 2.
            String[] items = new String[options.size()];
            for (int index = 0; index < options.size(); index++) {
                // Each option's size field is used as a string resource id for the visible title.
                items[index] = context.getString(((ImageKey) options.get(index)).size);
            }

            DialogClickListener listener2 = new DialogClickListener(this, 3);
            builder.setItems(items, listener2);

            // No listener is attached to the cancel button.
            builder.u(R.string.cancel, null);

            builder.a().show();
            handled = true;
        }

        return handled;
    }

    @Override
    public void d(Menu menu) {
        // empty
    }

    @Override
    public void g(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.coupon_overview_menu, menu);
    }

    @Override
    public void h(Menu menu) {
        // empty
    }

    @Override
    public void onCouponClick(CouponTable coupon,
                              View view) {
        // only public coupons open the detail screen
        boolean enabled = coupon.isPublic;
        // Only coupons with isPublic set open the detail screen. Any other coupon shows a
        // snackbar and stays on this screen.
        if (enabled) {
            // get controller
            w_2 controller = q1_2.b(view);

            // pack arguments
            long id = coupon.id;
            // The map always holds "couponId", so the check always passes; for example, coupon id
            // 42 puts couponId=42 into the bundle.
            HashMap<String, Long> map = new HashMap<>();
            map.put("couponId", id);
            Bundle args = new Bundle();
            if(map.containsKey("couponId")) {
                long couponId = map.get("couponId").longValue();
                args.putLong("couponId", couponId);
            }

            // navigate to detail
            int detail = R.id.action_global_nav_coupon_detail;
            // Navigates with the packed arguments and no navigation options.
            controller.n(detail, args, null);

        } else {
            // build a text
            CharSequence text = view.getResources().getText(R.string.overview_coupon_not_available);

            // create a snackbar with the text and show it
            n_2.f(view, text).g();
        }
    }
}
