/*
 * Hosts the app's main screen. onCreate fills the shared view model with objects from the
 * application component and starts a version status check. It sends the user to a setup screen
 * when no location is stored or the location choice is still open. It then builds the drawer
 * layout, links the navigation controller to the drawer menu and header, hides six menu items
 * before registering observers that receive the menu, and schedules two repeating tasks that
 * onDestroy shuts down. Launch and new intents both go to the same runnable after 100 ms.
 */
package de.elvano.mgmobile;

import a1.g_2;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentContainerView;
import androidx.fragment.app.f0_2;
import androidx.lifecycle.b0_2;
import androidx.lifecycle.e0_2;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.v0_2;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.navigation.NavigationView;

import app.coupons.CouponRepository;
import api.repository.StatusTask;

import app.core.ActionRunnable;

import app.coupon.ui.ClickHandler;
import app.coupon.ui.CouponViewModel;
import app.coupon.ui.EventViewModel;
import app.coupon.ui.MultiObserver;
import app.coupon.ui.ObserverDispatcher;
import app.coupon.ui.StorageSetupTask;

import app.search.model.SearchFormModel;

import app.settings.AppSettings;

import app.compat.c_2;
import app.compat.n_2;
import app.compat.q_2;

import de.elvano.mgmobile.helper.background.BackgroundManager;

import di.modules.AppComponent;

import e2.w_2;

import app.dispatch.CallbackDispatcher;

import h2.b_2;

import app.main.MainBinding;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import app.compat2.cf;
import app.compat2.m1_2;
import app.compat2.q1_2;
import app.compat2.s1_2;

import preferences.AppPreferencesProvider;

import app.core2.ConfigStatusState;
import app.core2.SwitchObserver;
import app.core2.d_2;

import util.ObjectValidator;

/**
 * Main screen with the navigation drawer and nav host. It sends the user to InitActivity when no
 * search location is stored, or to InitPermissionActivity when the location choice has not been made yet.
 */
public class MainActivity extends q_2 {

    /**
     * Maps an internal permission ID to an Android runtime permission and reports whether it is
     * granted. Any unknown ID or a null Context logs a warning with a stack trace and returns
     * false, so a caller cannot tell a bad argument from a denial.
     */
    public static boolean checkPermission(Context context, int permissionId) {
        boolean isGranted = false;

        if (context != null) {
            switch (permissionId) {
                case 10:
                    isGranted = (g_2.a(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED);
                    break;

                case 20:
                    isGranted = (g_2.a(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED);
                    break;

                case 40:
                    // Background location is a separate permission only from API 29; older
                    // versions count coarse location as enough.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        isGranted = (g_2.a(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED);
                    } else {
                        isGranted = (g_2.a(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED);
                    }
                    break;

                case 50:
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        isGranted = (g_2.a(context, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED);
                    } else {
                        // Before API 33 notifications need no runtime permission, so ID 50 reports
                        // granted there.
                        isGranted = true;
                    }
                    break;

                default:
                    Log.w(MainActivity.class.getCanonicalName(), "checkPermission: called with wrong permission ID", new IllegalArgumentException());
            }
        } else {
            Log.w(MainActivity.class.getCanonicalName(), "checkPermission: called with null Context", new IllegalArgumentException());
        }

        return isGranted;
    }

    public n_2 activityHelper;
    public final String className = this.getClass().getCanonicalName();
    public static final int defaultFlag = 0;

    public b_2 appBarConfiguration;
    public MainBinding binding;
    public CouponViewModel viewModel;

    /**
     * Runs the 30-minute task; created in onCreate, then shut down and set to null in onDestroy.
     */
    private ScheduledExecutorService periodicExecutor;
    /**
     * Runs the daily task, with the same lifecycle as periodicExecutor.
     */
    private ScheduledExecutorService dailyExecutor;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate so the views created afterwards use it.
        setTheme(R.style.AppTheme_Activity);
        super.onCreate(savedInstanceState);

        MainApplication app = (MainApplication) getApplication();
        // Reports the current connection state into the API repository's status data and registers
        // for later changes; calling it again replaces the earlier callback.
        app.observeNetwork((api.repository.CouponViewModel) app.getAppComponent().apiDelegate.get());

        getOnBackPressedDispatcher().addCallback(this, new f0_2(this, true, 4));

        api.repository.CouponViewModel repo = (api.repository.CouponViewModel) app.getAppComponent().apiDelegate.get();
        e0_2 status = ObjectValidator.createStatusData(repo);
        // The status task runs on the repository's own executor, and its result is observed with
        // this activity as lifecycle owner, so delivery stops when the activity is destroyed.
        repo.executor.execute(new StatusTask(3, status, repo, "5.2.4"));
        status.e(this, new SwitchObserver(this, 2));

        // The view model gets its dependencies set by hand from the application component; every
        // later step reads these fields, so this block must run before them.
        this.viewModel = (CouponViewModel) new c_2(this).l(CouponViewModel.class);
        AppComponent appComponent = app.getAppComponent();
        this.viewModel.repository = (AppSettings) appComponent.delegateFactory.get();
        this.viewModel.couponsLiveData = (b0_2) appComponent.couponsLiveDataProvider.get();
        this.viewModel.typesLiveData = (b0_2) appComponent.typesLiveDataProvider.get();
        this.viewModel.typeSelector = (SearchFormModel) appComponent.typeSelectorProvider.get();
        this.viewModel.couponRepository = (CouponRepository) appComponent.dataStoreProvider.get();
        this.viewModel.apiRepository = (api.repository.CouponViewModel) appComponent.apiDelegate.get();
        this.viewModel.contextHolder = (AppPreferencesProvider) appComponent.imageLoaderProvider.get();
        this.viewModel.backgroundManager = (BackgroundManager) appComponent.sessionProvider.get();
        BackgroundManager backgroundManager = this.viewModel.backgroundManager;
        BackgroundSetup.register(backgroundManager);

        // check if an user is already configured: the search location chosen in InitActivity is
        // stored in the preferences and read back into the search state
        String oswsId = (String) this.viewModel.typeSelector.state.keyword.d();

        // A null or empty location means no user is configured yet.
        if (oswsId != null && !oswsId.isEmpty()) {
            // check, if the user has already decided, if location should be used or not
            AppPreferencesProvider contextHolder = this.viewModel.contextHolder;

            // The flag defaults to false, so a user with a stored location but no saved decision
            // is sent to InitPermissionActivity once.
            if (!contextHolder.getPreferences().getBoolean(contextHolder.context.getString(R.string.preferences_main_already_showed_init_for_location_key), false)) {
                // one time check if the user will use the geolocation based services or not on the main screen
                startActivity(new Intent(this, InitPermissionActivity.class));
                finish();
            }
        } else {
            startActivity(new Intent(this, InitActivity.class));
            finish();
        }

        LayoutInflater layoutInflater = getLayoutInflater();
        // Inflated without a parent; the root is cast to FrameLayout below, so the layout's top
        // element must be one.
        View rootView = layoutInflater.inflate(R.layout.activity_main, null, false);
        AppBarLayout appBarLayout = (AppBarLayout) m1_2.b(rootView, R.id.app_bar);
        DrawerLayout drawerLayout = (DrawerLayout) m1_2.b(rootView, R.id.drawer_layout);
        // id of the first required view that could not be found
        int missingId = R.id.nav_host_fragment;
        // The nav host, navigation view and toolbar are checked in that order; the first null one
        // leaves its ID in missingId and control falls through to the exception at the end. The
        // app bar and drawer are not checked.
        FragmentContainerView navHostFragmentView = (FragmentContainerView) m1_2.b(rootView, R.id.nav_host_fragment);
        if (navHostFragmentView != null) {
            NavigationView navView = (NavigationView) m1_2.b(rootView, R.id.nav_view);
            if (navView != null) {
                Toolbar toolbar = (Toolbar) m1_2.b(rootView, R.id.toolbar);
                if (toolbar != null) {
                    FrameLayout rootLayout = (FrameLayout) rootView;
                    binding = new MainBinding(rootLayout, appBarLayout, drawerLayout, navHostFragmentView, navView, toolbar);

                    setContentView(rootLayout);

                    r((Toolbar) binding.toolbar);

                    // Passing each menu ID as a set of Ids because each
                    // menu should be considered as top level destinations.
                    NavigationView navigationView = (NavigationView) binding.navView;
                    int[] items = { R.id.nav_coupon_overview, R.id.nav_coupon_overview_online, R.id.nav_coupon_overview_new, R.id.nav_coupon_watchlist, R.id.nav_coupon_bought, R.id.nav_login, R.id.nav_account_charge, R.id.nav_booking_summary, R.id.nav_help, R.id.nav_legal, R.id.nav_settings, R.id.nav_partner, R.id.nav_rules, R.id.nav_sales_force };
                    Set<Integer> itemList = new HashSet<>();
                    for (int item : items) {
                        itemList.add(item);
                    }
                    // Built from the top-level set and the drawer; q() uses this same
                    // configuration when navigating up.
                    appBarConfiguration = new b_2(itemList, (DrawerLayout) binding.drawerLayout);

                    // The nav host fragment can only be found after setContentView has added the
                    // layout that contains it.
                    Fragment navHostFragment = getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
                    w_2 navController = new w_2(NavHostFragment.findNavController(navHostFragment));

                    navController.b(new h2.a_2(this, appBarConfiguration));

                    navigationView.setNavigationItemSelectedListener(new ConfigStatusState(navController, 8, navigationView));
                    final WeakReference<NavigationView> weakReference = new WeakReference<>(navigationView);
                    // The navigation view is held only through a weak reference, so this
                    // controller listener does not keep the view alive.
                    navController.b(new h2.c_2(weakReference, navController));

                    navigationView.setNavigationItemSelectedListener(new CallbackDispatcher(4, this, navController, navigationView));

                    final View headerLayout = navigationView.getHeaderView(0);

                    headerLayout.setOnClickListener(new ClickHandler(0, this, navController, navigationView));

                    final Menu menu = navigationView.getMenu();
                    // Six items start hidden; the coupons and partner observers below receive the
                    // menu and can change which items show.
                    menu.findItem(R.id.nav_logout).setVisible(false);
                    menu.findItem(R.id.nav_coupon_watchlist).setVisible(false);
                    menu.findItem(R.id.nav_coupon_bought).setVisible(false);
                    menu.findItem(R.id.nav_account_charge).setVisible(false);
                    menu.findItem(R.id.nav_booking_summary).setVisible(false);
                    menu.findItem(R.id.nav_sales_force).setVisible(false);

                    // The header views are looked up once here and handed to the coupons observer,
                    // which receives them along with the menu.
                    final TextView userNameTextView = (TextView) headerLayout.findViewById(R.id.user_name);
                    final TextView mailTextView = (TextView) headerLayout.findViewById(R.id.mail);
                    final TextView accountBudgetTextView = (TextView) headerLayout.findViewById(R.id.account_budget);

                    this.viewModel.couponsLiveData.e(this, new MultiObserver(this, menu, userNameTextView, mailTextView, accountBudgetTextView, navController, 0));

                    this.viewModel.repository.partnerLiveData.e(this, new SwitchObserver(menu, 3));

                    // periodic background work of the view model
                    CouponViewModel periodicViewModel = this.viewModel;
                    // Both tasks start at once (initial delay 0). Each executor has one thread, so
                    // a run that takes longer than its period delays the next run and the two
                    // never overlap.
                    periodicExecutor = Executors.newSingleThreadScheduledExecutor();
                    periodicExecutor
                            .scheduleAtFixedRate(new StorageSetupTask(periodicViewModel, 0), 0L, 30L, TimeUnit.MINUTES);
                    dailyExecutor = Executors.newSingleThreadScheduledExecutor();
                    dailyExecutor
                            .scheduleAtFixedRate(new StorageSetupTask(periodicViewModel, 1), 0L, 1L, TimeUnit.DAYS);

                    this.viewModel.apiRepository.statusLiveData.e(this, new ObserverDispatcher(this, 0, app));

                    // A second view model from the same activity-scoped provider, handed to the
                    // observer of the types data.
                    EventViewModel eventViewModel = (EventViewModel) new c_2(this).l(EventViewModel.class);
                    this.viewModel.typesLiveData.e(this, new ObserverDispatcher(this, 1, eventViewModel));

                    // handle the launch intent after a short delay
                    Intent intent = getIntent();
                    Handler handler = new Handler(Looper.getMainLooper());
                    // Uses the same runnable and delay as onNewIntent, so the launch intent and
                    // later intents take the same path.
                    handler.postDelayed(new ActionRunnable(7, this, intent, handler), 100L);
                    return;
                }
                missingId = R.id.toolbar;
            } else {
                missingId = R.id.nav_view;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }

    @Override
    public void onDestroy() {
        // Each executor is checked for null because onCreate may have finished or thrown before
        // scheduling; shutdownNow also interrupts a task that is running.
        if (periodicExecutor != null) {
            periodicExecutor.shutdownNow();
            periodicExecutor = null;
        }
        if (dailyExecutor != null) {
            dailyExecutor.shutdownNow();
            dailyExecutor = null;
        }
        super.onDestroy();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        Handler handler = new Handler(Looper.getMainLooper());
        // The new intent is passed explicitly, since getIntent() still returns the launch intent
        // unless setIntent is called.
        handler.postDelayed(new ActionRunnable(7, this, intent, handler), 100L);
        super.onNewIntent(intent);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request codes use the same numbers as checkPermission IDs, e.g. 10 for the camera.
        switch (requestCode) {
            case 10:
                if (checkPermission(this.getBaseContext(), 10)) {
                    // When the camera is granted, the app goes straight to the partner
                    // destination.
                    q1_2.b((FragmentContainerView) binding.navHostFragment).n(R.id.nav_partner, null, null);
                } else {
                    // explain why the camera is needed, if the system suggests a rationale
                    if (permissions.length > 0) {
                        String permission = permissions[0];
                        // The explanation dialog appears only from API 23 and when the system asks
                        // for a rationale. The notification permission is left out unless cf.n()
                        // returns true.
                        if ((cf.n() || !TextUtils.equals("android.permission.POST_NOTIFICATIONS", permission))
                                && Build.VERSION.SDK_INT >= 23 && z0.b_2.c(this, permission)) {
                            c5.b_2 builder = new c5.b_2(this, 0);
                            builder.y(R.string.partner_use_camera_explanation_title);
                            builder.s(R.string.partner_use_camera_explanation_text);
                            builder.v(R.string.ok, null);
                            builder.a().show();
                        }
                    }
                    // A message on the drawer layout reports the denial whether or not the dialog
                    // was shown.
                    if (this.binding != null) {
                        DrawerLayout drawerLayout = (DrawerLayout) this.binding.drawerLayout;
                        if (drawerLayout != null) {
                            r5.n_2.f(drawerLayout, drawerLayout.getResources().getText(R.string.main_permission_camera_not_granted)).g();
                        }
                    }
                }
                break;
            case 40:
            case 41:
                // Codes 40 and 41 go to one shared handler with callbacks for this activity and
                // the view model; the default handling runs only when it returns false.
                if (!v0_2.u(requestCode, permissions, grantResults, this, new d_2(this, 17), new d_2(this.viewModel, 18), null)) {
                    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public final boolean q() {
        // Hide the soft keyboard before navigating up
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Hides the soft keyboard through the root view's window token.
            imm.hideSoftInputFromWindow(((FrameLayout) binding.root).getWindowToken(), 0);
        }

        w_2 navController = q1_2.a(this, R.id.nav_host_fragment);
        // Navigates up with the same top-level configuration as the toolbar and falls back to the
        // superclass when that does not navigate.
        return s1_2.c(navController, appBarConfiguration)
                || super.q();
    }
}
