package app.coupons2;

import android.app.Activity;
import android.view.LayoutInflater;

import androidx.activity.result.ActivityResultLauncher;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.IncludeSearchBaseBinding;
import app.binding.IncludeSearchBaseBindingImpl;
import app.bookingsummary.PaymentDiffCallback;
import app.host.ActivityHost;
import app.recycler.RecyclerViewHolder;
import app.shared.SharedViewModel;

import de.elvano.mgmobile.MainApplication;
import de.elvano.mgmobile.R;

import i2.p_2;

/**
 * Shows exactly one row, the search header, and all of its setup happens when the holder is
 * created.
 */
public final class SearchAdapter extends p_2
{

    /**
     * All fields must be set before the list creates its row; a null activityHost throws there.
     */
    public ActivityHost activityHost;
    public Activity activity;
    public SharedViewModel sharedViewModel;
    public LifecycleOwner lifecycleOwner;
    public ActivityResultLauncher permissionLauncher;
    public EventViewModel searchState;
    public ActivityResultLauncher scanLauncher;

    @Override
    public final int b()
    {
        // The count is fixed at one row, whatever items the adapter holds.
        return 1;
    }

    @Override
    public final void j(RecyclerViewHolder recyclerviewholder, int i)
    {
        // Nothing is bound here, because k already wired the view.
        SearchBaseViewHolder searchbaseviewholder = (SearchBaseViewHolder)recyclerviewholder;
    }

    @Override
    public final RecyclerViewHolder k(RecyclerView recyclerview, int i)
    {
        LayoutInflater inflater = LayoutInflater.from(recyclerview.getContext());
        IncludeSearchBaseBinding binding = (IncludeSearchBaseBinding)DataBindingUtil.inflate(inflater, R.layout.include_search_base, recyclerview, false, null);
        binding.setViewModel(searchState);
        binding.setLifecycleOwner(lifecycleOwner);
        // Sets the "show reset" binding variable and schedules a rebind.
        IncludeSearchBaseBindingImpl bindingimpl = (IncludeSearchBaseBindingImpl)binding;
        bindingimpl.showReset = Boolean.TRUE;
        // The dirty flag is updated under the binding's own lock, then a rebind is requested.
        synchronized (bindingimpl)
        {
            bindingimpl.dirtyFlags |= 8L;
        }
        bindingimpl.notifyPropertyChanged(2);
        bindingimpl.requestRebind();
        // The host receives both launchers and the shared view model before the holder exists.
        activityHost.bind(binding, lifecycleOwner, activity, recyclerview.getContext(), sharedViewModel, permissionLauncher, scanLauncher);
        SearchBaseViewHolder holder = new SearchBaseViewHolder(binding.getRoot());
        ((MainApplication)recyclerview.getContext().getApplicationContext()).getAppComponent();
        return holder;
    }

    public SearchAdapter(PaymentDiffCallback paymentdiffcallback)
    {
        super(paymentdiffcallback);
    }
}
