/*
 * Supplies one search layout holder. k inflates include_search_base, wires the binding to
 * searchState and lifecycleOwner, and marks its reset variable true. It then hands the binding to
 * activityHost.initialize along with the activity, the shared view model and both launchers. j
 * only casts the holder and binds nothing, so all setup happens once per created holder. The
 * constructor sets none of the public fields, and all of them must be assigned before the
 * RecyclerView creates a holder.
 */
package app.coupons2;

import android.app.Activity;
import android.view.LayoutInflater;

import androidx.activity.result.ActivityResultLauncher;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.SearchCityBinding;
import app.bookingsummary.PaymentDiffCallback;
import app.location.LocationHelper;
import app.recycler.RecyclerViewHolder;
import app.coupon.ui.EventViewModel;

import de.elvano.mgmobile.MainApplication;
import de.elvano.mgmobile.R;

import i2.p_2;

public final class SearchAdapter extends p_2
{

    public LocationHelper activityHost;
    public Activity activity;
    public EventViewModel sharedViewModel;
    public LifecycleOwner lifecycleOwner;
    public ActivityResultLauncher permissionLauncher;
    public SortOptionsViewModel searchState;
    public ActivityResultLauncher scanLauncher;

    @Override
    public final int b()
    {
        // Returns 1 regardless of any list content.
        return 1;
    }

    @Override
    public final void j(RecyclerViewHolder recyclerviewholder, int i)
    {
        SearchBaseViewHolder searchbaseviewholder = (SearchBaseViewHolder)recyclerviewholder;
    }

    @Override
    public final RecyclerViewHolder k(RecyclerView recyclerview, int i)
    {
        LayoutInflater inflater = LayoutInflater.from(recyclerview.getContext());
        SearchCityBinding binding = (SearchCityBinding)DataBindingUtil.inflate(inflater, R.layout.include_search_base, recyclerview, false, null);
        binding.setViewModel(searchState);
        binding.setLifecycleOwner(lifecycleOwner);
        // Sets the "show reset" binding variable and schedules a rebind.
        SearchCityBinding bindingimpl = binding;
        bindingimpl.cachedValue = Boolean.TRUE;
        synchronized (bindingimpl)
        {
            // The dirty bit is set under the binding's monitor, so it cannot interleave with other
            // blocks synchronized on the same binding.
            bindingimpl.mDirtyFlags |= 8L;
        }
        bindingimpl.notifyPropertyChanged(2);
        bindingimpl.Z();
        // Runs only after the binding state above is set, and passes that same binding and
        // lifecycleOwner.
        activityHost.initialize(binding, lifecycleOwner, recyclerview.getContext(), activity, sharedViewModel, scanLauncher, permissionLauncher);
        SearchBaseViewHolder holder = new SearchBaseViewHolder(binding.getRoot());
        ((MainApplication)recyclerview.getContext().getApplicationContext()).getAppComponent();
        return holder;
    }

    public SearchAdapter(PaymentDiffCallback paymentdiffcallback)
    {
        super(paymentdiffcallback);
    }
}
