/*
 * Shows a list of votes in a fragment wired for Hilt injection, and opens a vote's details when
 * one is tapped. On attach it wraps the context and creates the component once. onCreateView then
 * inflates the layout, binds the fragment-scoped VoteListViewModel, wires up the adapter and
 * navigation, and starts loading. The view model's result LiveData is created only when it is
 * still null, so later views reuse the earlier load instead of requesting again. Emissions from
 * the activity-scoped SharedViewModel, and a successful load that leaves items, scroll the list
 * back to the top.
 */
package de.elvano.mgmobile.ui.voteList

import adapters.VoteAdapter
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import binding.BindingBase
import components.ComponentManager
import components.FragmentContextWrapper
import coroutines.CoroutineBuilders
import databinding.VoteListBinding
import databinding.VoteListBindingImpl
import de.elvano.mgmobile.R
import holders.ComponentHolder
import http.HttpRequest
import http.RequestParams
import shared.SharedViewModel
import support.ContextChecks
import support.HiltViewModelFactory
import support.Preconditions
import support.createViewModelLazy
import util.AppDispatchers
import util.RecyclerSetup
import votes.VoteListFragment_GeneratedInjector
import votes.VoteListViewModel

class VoteListFragment : Fragment(), ComponentHolder {
    /**
     * Created once by initContext and then returned by getContext for the rest of the fragment's
     * life.
     */
    var componentContext: FragmentContextWrapper? = null
    /**
     * Read from the base context when the wrapper is made, so getContext can still return the
     * wrapper after the base context goes away.
     */
    var usesHiltContext = false
    /**
     * Volatile so the unlocked first check in generatedComponent sees a manager that has been
     * fully assigned.
     */
    @Volatile
    var componentManager: ComponentManager? = null
    val componentLock = Any()
    /**
     * Shared by both onAttach overloads, so the injector cast runs only once even when both are
     * called.
     */
    var injected = false
    /**
     * Nothing is created until the first value access in onCreateView; the inner lazy delays
     * reading this fragment's store and factory until then.
     */
    val viewModelLazy = run {
        // the fragment itself owns the view model
        val owner = lazy(LazyThreadSafetyMode.NONE) { this }
        createViewModelLazy(VoteListViewModel::class,
            { owner.value.viewModelStore },
            { owner.value.defaultViewModelCreationExtras }) { owner.value.defaultViewModelProviderFactory }
    }

    /**
     * Double-checked locking, so concurrent callers end up with a single ComponentManager.
     */
    override fun generatedComponent(): Any? {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = ComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    /**
     * Returns null only when there is no base context and no Hilt context was seen; otherwise it
     * returns the wrapper.
     */
    override fun getContext(): Context? {
        if (super.getContext() == null && !usesHiltContext) {
            return null
        }
        initContext()
        return componentContext
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = HiltViewModelFactory.forFragment(this, super.defaultViewModelProviderFactory)

    /**
     * Does nothing after the first call, so repeated attaches keep the same wrapper.
     */
    fun initContext() {
        if (componentContext == null) {
            componentContext = FragmentContextWrapper(super.getContext(), this)
            usesHiltContext = ContextChecks.isHiltContext(super.getContext())
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initContext()
        if (!injected) {
            injected = true
            // the component has to provide the injector for this fragment
            generatedComponent() as VoteListFragment_GeneratedInjector
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to the container, because the fragment manager adds the
        // returned root itself.
        val binding = BindingBase.inflateInternal(inflater, R.layout.vote_list, container, false, null) as VoteListBinding
        val viewModel = viewModelLazy.value
        // bind the view model and schedule a rebind
        val bindingImpl = binding as VoteListBindingImpl
        bindingImpl.viewModel = viewModel
        // The dirty-flag bit is set while holding the binding's own monitor, so it cannot race a
        // rebind that is reading the flags.
        synchronized(bindingImpl) {
            bindingImpl.dirtyFlags = bindingImpl.dirtyFlags or 4L
        }
        bindingImpl.notifyPropertyChanged(5)
        bindingImpl.requestRebind()
        binding.setLifecycleOwner(getViewLifecycleOwner())
        // Scoped to the activity, so any fragment in the same activity can post to it and make
        // this list scroll to the top.
        val sharedViewModel = createViewModelLazy(SharedViewModel::class,
            { requireActivity().viewModelStore },
            { requireActivity().defaultViewModelCreationExtras },
            { requireActivity().defaultViewModelProviderFactory })
        sharedViewModel.value.liveData
            .observe(getViewLifecycleOwner()) { _ ->
                binding.voteListList.scrollToPosition(0)
            }
        RecyclerSetup.setup(binding.voteListList, 7)
        val voteListAdapter: VoteAdapter = VoteAdapter()
        voteListAdapter.items = ArrayList()
        // A tap passes the vote id to the details destination under the key "voteId".
        voteListAdapter.listener = { id: Int ->
            val args: Bundle = Bundle()
            args.putInt("voteId", id)
            findNavController().navigate(R.id.to_votedetails_fragment, args)
        }
        binding.voteListList.setAdapter(voteListAdapter)
        val voteListViewModel = viewModelLazy.value
        var result = voteListViewModel.result
        // Null only on the first view creation for this view model; after a view is recreated the
        // existing result is observed again.
        if (result == null) {
            // first use: start loading and keep the result in the view model
            result = MutableLiveData()
            voteListViewModel.result = result
            val listConfig = RecyclerSetup.listConfig
            val request = HttpRequest(RequestParams(), listConfig.url)
            request.headers = listConfig.headers
            // The HTTP request reports to the view model's callback, separately from the
            // repository load below.
            request.enqueue(voteListViewModel.callback)
            val repository = voteListViewModel.repository
            val loaded = MutableLiveData<Boolean>()
            // The repository fills loaded on a background scope, and the forever observer copies
            // each value into the view model's result.
            CoroutineBuilders.launch(CoroutineBuilders.scopeOf(AppDispatchers.background)) {
                repository.loadVotes(loaded)
            }
            loaded.observeForever { success -> voteListViewModel.result?.setValue(success) }
        }
        // Scrolls only on success with at least one item; true with an empty adapter, or false,
        // leaves the position unchanged.
        result.observe(getViewLifecycleOwner()) { success: Boolean ->
            if (success && voteListAdapter.getItemCount() > 0) {
                binding.voteListList.scrollToPosition(0)
            }
        }
        // Pull-to-refresh is handled entirely by the view model.
        binding.swipeRefresh.setOnRefreshListener { viewModelLazy.value.refresh() }
        return binding.getRoot()
    }

    /**
     * Views inflated through this inflater get the component-aware wrapper as their context.
     */
    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        return inflater.cloneInContext(
            FragmentContextWrapper(
                inflater,
                this
            )
        )
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val wrappedContext = componentContext
        // Passes when no wrapper exists yet; otherwise the wrapper must unwrap to this same
        // activity, and a reattach to a different activity fails.
        Preconditions.checkState(wrappedContext == null || ComponentManager.unwrapActivity(wrappedContext) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.")
        initContext()
        if (!injected) {
            injected = true
            // the component has to provide the injector for this fragment
            generatedComponent() as VoteListFragment_GeneratedInjector
        }
    }
}
