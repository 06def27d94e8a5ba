package support

import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy as fragmentViewModelLazy
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

/**
 * AndroidX's lazy view model lookup of a fragment under the name the app calls: the view model is
 * created from the given store, extras and factory on first use.
 */
fun <VM : ViewModel> Fragment.createViewModelLazy(
    viewModelClass: KClass<VM>,
    storeProducer: () -> ViewModelStore,
    extrasProducer: () -> CreationExtras,
    factoryProducer: (() -> ViewModelProvider.Factory)? = null
): Lazy<VM> = fragmentViewModelLazy(viewModelClass, storeProducer, extrasProducer, factoryProducer)
