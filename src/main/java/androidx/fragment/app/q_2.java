package androidx.fragment.app;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;

/**
 * DialogFragment under the short names the app calls and overrides.
 */
public class q_2 extends DialogFragment {

    private Bundle dialogState;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialogState = savedInstanceState;
        return j0();
    }

    /**
     * Creates the dialog of this fragment.
     */
    public Dialog j0() {
        return super.onCreateDialog(dialogState);
    }

    /**
     * Shows the dialog, adding this fragment to the given manager.
     */
    public void l0(FragmentManager manager, String tag) {
        show(manager, tag);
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
    public void onResume() {
        super.onResume();
        Q();
    }

    /**
     * Called when the shown dialog comes to the front.
     */
    public void Q() {
    }

    /**
     * @return the host activity, or null when detached
     */
    public FragmentActivity r() {
        return getActivity();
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
     * @return the context, or null when detached
     */
    public Context t() {
        return getContext();
    }

    /**
     * @return the layout inflater of this fragment
     */
    public LayoutInflater X() {
        return getLayoutInflater();
    }
}
