package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.lifecycle.LifecycleOwner;

/**
 * Fragment under the short names the app calls and overrides.
 */
public class x_2 extends Fragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        J(savedInstanceState);
    }

    /**
     * Called when this fragment is created.
     */
    public void J(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return K(inflater, container, savedInstanceState);
    }

    /**
     * Creates the view of this fragment.
     */
    public View K(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        M();
    }

    /**
     * Called when the view of this fragment is gone.
     */
    public void M() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        N();
    }

    /**
     * Called when this fragment is destroyed.
     */
    public void N() {
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        g(menu, inflater);
    }

    /**
     * Adds the items of this fragment to the options menu.
     */
    @SuppressWarnings("deprecation")
    public void g(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onPrepareOptionsMenu(Menu menu) {
        h(menu);
    }

    /**
     * Prepares the options menu before it is shown.
     */
    @SuppressWarnings("deprecation")
    public void h(Menu menu) {
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    @SuppressWarnings("deprecation")
    public boolean onOptionsItemSelected(MenuItem item) {
        return c(item);
    }

    /**
     * @return whether the options menu item was handled
     */
    @SuppressWarnings("deprecation")
    public boolean c(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onOptionsMenuClosed(Menu menu) {
        d(menu);
    }

    /**
     * Called when the options menu is closed.
     */
    @SuppressWarnings("deprecation")
    public void d(Menu menu) {
        super.onOptionsMenuClosed(menu);
    }

    /**
     * @return a launcher that starts an activity for a result under the contract
     */
    public <I, O> ActivityResultLauncher<I> Y(ActivityResultCallback<O> callback, ActivityResultContract<I, O> contract) {
        return registerForActivityResult(contract, callback);
    }

    /**
     * @return the string of the resource
     */
    public String x(int resId) {
        return getString(resId);
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        H(requestCode, resultCode, data);
    }

    /**
     * Receives the result of an activity started for a result.
     */
    @SuppressWarnings("deprecation")
    public void H(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * @return the lifecycle owner of the current view
     */
    public LifecycleOwner A() {
        return getViewLifecycleOwner();
    }

    /**
     * @return the host activity; throws when there is none
     */
    public FragmentActivity Z() {
        return requireActivity();
    }

    /**
     * @return the context; throws when there is none
     */
    public Context a0() {
        return requireContext();
    }

    /**
     * @return the view; throws when there is none
     */
    public View b0() {
        return requireView();
    }

    /**
     * @return the context, or null when detached
     */
    public Context t() {
        return getContext();
    }

    /**
     * @return the host activity, or null when detached
     */
    public FragmentActivity r() {
        return getActivity();
    }

    /**
     * @return the layout inflater of this fragment
     */
    public LayoutInflater X() {
        return getLayoutInflater();
    }

    /**
     * Starts an activity from this fragment.
     */
    public void g0(Intent intent) {
        startActivity(intent);
    }

    /**
     * @return the formatted string
     */
    public String y(int resId, Object... formatArgs) {
        return getString(resId, formatArgs);
    }

    /**
     * @return the resources of the host
     */
    public Resources w() {
        return getResources();
    }
}
