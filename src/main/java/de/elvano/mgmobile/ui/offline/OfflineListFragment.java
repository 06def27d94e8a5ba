package de.elvano.mgmobile.ui.offline;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.x_2;
import androidx.lifecycle.LiveData;

import compat.ViewModelProvider;

import concurrent.TaskExecutor;
import concurrent.TaskExecutors;

import app.coupons2.CouponClickHandler;
import app.coupons2.CouponOverviewAdapter;

import coupons.CouponDataSourceFactory;
import app.coupons.CouponRepository;

import app.binding.OfflineListBinding;
import app.binding.OfflineListBindingImpl;

import de.elvano.mgmobile.MainApplication;
import de.elvano.mgmobile.R;
import de.elvano.mgmobile.db.tables.CouponDetailTable;
import de.elvano.mgmobile.db.tables.CouponTable;

import di.modules.AppComponent;

import app.coupon.ui.EventViewModel;
import app.coupon.ui.ObserverDispatcher;

import inject.Provider;

import androidx.navigation.Navigation;

import app.offline.ui.CouponViewArgs;
import app.offline.ui.OfflineListViewModel;

import paging.LivePagedListBuilder;
import paging.PagingConfig;

import app.settings.AppSettings;

import app.snackbar.Snackbar;

/**
 * Pages the stored coupons into a list. Tapping a coupon opens it only if it has a gallery.
 */
public class OfflineListFragment extends x_2 implements CouponClickHandler {
    public static final int DEFAULT_STATE = 0;


    public OfflineListViewModel viewModel;

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Dependencies are injected each time the view is created, so every new view starts from
        // the current provider instances.
        viewModel = (OfflineListViewModel) new ViewModelProvider(this).get(OfflineListViewModel.class);
        final AppComponent appComponent = ((MainApplication) requireActivity().getApplication()).getAppComponent();
        final OfflineListViewModel model = viewModel;
        model.liveData = (LiveData) appComponent.liveDataProvider.get();
        model.repository = (CouponRepository) appComponent.couponRepositoryProvider.get();

        // The layout is inflated with no parent. The root is returned to the fragment, which
        // attaches it.
        final OfflineListBinding binding = (OfflineListBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_offline_list, null, false);
        // bind this fragment to the layout and schedule a rebind
        final OfflineListBindingImpl bindingImpl = (OfflineListBindingImpl) binding;
        bindingImpl.fragment = this;
        synchronized (bindingImpl) {
            bindingImpl.dirtyFlags |= 1L;
        }
        bindingImpl.notifyPropertyChanged(3);
        bindingImpl.requestRebind();

        binding.setViewModel(viewModel);

        final EventViewModel eventViewModel = (EventViewModel) new ViewModelProvider(requireActivity())
                .get(EventViewModel.class);
        eventViewModel.events
                .observe(getViewLifecycleOwner(), new ObserverDispatcher(this, 21, binding));

        final CouponOverviewAdapter adapter = new CouponOverviewAdapter(this, true);
        binding.offlineList.setAdapter(adapter);

        final OfflineListViewModel listViewModel = viewModel;
        // The paged LiveData is built once per view model. New views, such as after rotation,
        // observe the same list and do not query again.
        LiveData coupons = listViewModel.coupons;
        if (coupons == null) {
            final CouponRepository repository = listViewModel.repository;
            // fails early when no settings are provided
            ((AppSettings) ((Provider) repository.appSettingsProvider).get()).getClass();
            final CouponDataSourceFactory dataSourceFactory = repository.database.couponDataSourceFactory();
            final PagingConfig config = new PagingConfig();
            // Three pages are loaded first (45 = 3 × 15), and the next page loads when the user is
            // 15 items from either end.
            config.pageSize = 15;
            config.prefetchDistance = 15;
            // With placeholders, the adapter sees the full count and gets nulls for items that are
            // not loaded yet.
            config.enablePlaceholders = true;
            config.initialLoadSizeHint = 45;
            // No upper bound, so loaded pages are never dropped.
            config.maxSize = Integer.MAX_VALUE;
            final TaskExecutor executor = TaskExecutors.defaultExecutor;
            // This check runs before the builder is created, so no LiveData is stored when the
            // factory is missing.
            if (dataSourceFactory == null) {
                throw new IllegalArgumentException("DataSource.Factory must be provided");
            }
            coupons = (LiveData) new LivePagedListBuilder(executor, null, dataSourceFactory, config, executor, null).liveData;
            listViewModel.coupons = coupons;
        }
        // The observer is removed with the view, so only the current view's adapter receives
        // pages.
        coupons.observe(
                getViewLifecycleOwner(),
                new ObserverDispatcher(adapter, 22, binding)
        );
        return binding.getRoot();
    }

    @Override
    public void onCouponClick(CouponTable couponTable, View view) {
        // A coupon without a gallery does not navigate. It shows the "already devaluated" message
        // instead.
        if (couponTable.hasGallery) {
            // A new, empty CouponDetailTable is passed along with the coupon.
            final CouponViewArgs couponViewArgs = new CouponViewArgs(couponTable, new CouponDetailTable());
            Navigation.findNavController(view).navigate(couponViewArgs);
        } else {
            final View rootView = getView();
            // A click that arrives after the view is gone shows nothing.
            if (rootView != null) {
                final Snackbar snackbar = Snackbar.make(
                        rootView,
                        rootView.getResources().getText(R.string.offline_coupon_already_devaluated_at)
                );
                snackbar.show();
            }
        }
    }
}
