package app.dialog

import android.app.Dialog
import app.json.WeakRefDelegate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import app.messaging.PaymentComponents
import ui.component.AppComponent
import kotlin.coroutines.CoroutineContext

internal class PaymentDialogComponent : CoroutineScope, AppComponent {

    override var parentComponent: AppComponent? by WeakRefDelegate()

    val job = Job()

    var tag: String? = null

    var state: State = State.Initial

    val paymentComponents: PaymentComponents? by WeakRefDelegate()

    var dialog: Dialog? = null
    var dialogId: Int? = null
    var listener: Listener? = null

    /**
     * Coroutines launched from this component run on the main dispatcher, and cancelling job
     * cancels all of them.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

}
