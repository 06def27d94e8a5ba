/*
 * Tracks a payment dialog, its id, listener and web-view state, as a component in the app
 * component tree. The analytics manager and options controller are found by ViewUtils2 searching
 * from this component, and coroutines run on the main thread under a job owned by the component.
 */
package app.dialog

import android.app.Dialog
import app.analytics.SdkComponentHolder
import app.compat2.ViewUtils2
import app.json.WeakRefDelegate
import app.messaging.ComponentGroup
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import app.messaging.PaymentComponents
import ui.component.AppComponent
import kotlin.coroutines.CoroutineContext

internal class PaymentDialogComponent : CoroutineScope, AppComponent {

    private var parent: AppComponent? by WeakRefDelegate()

    val job = Job()

    var tag: String? = null

    /**
     * A new component starts in Initial, and the State values name the steps of a move to
     * fullscreen and back.
     */
    var state: State = State.Initial

    val paymentComponents: PaymentComponents? by WeakRefDelegate()

    @JvmField
    var dialog: Dialog? = null
    var dialogId: Int? = null
    var listener: Listener? = null

    /**
     * The getter builds a new context on each access but always reuses the same job, so cancelling
     * job cancels every coroutine launched here.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    override fun getParentComponent(): AppComponent? = parent

    override fun setParentComponent(parentComponent: AppComponent?) {
        parent = parentComponent
    }

    override fun getAnalyticsManager(): SdkComponentHolder? = ViewUtils2.findAnalyticsManager(this)

    override fun getOptionsController(): ComponentGroup? = ViewUtils2.findOptionsController(this)

    /**
     * Where the payment view's web view is, in the order the fullscreen moves take it.
     */
    enum class State {
        Initial,
        Moving,
        Fullscreen,
        Restoring,
    }

}
