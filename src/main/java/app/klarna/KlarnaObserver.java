/*
 * Observer for a Klarna payment fragment that receives SnackbarMessage values and chooses its
 * handling by mode. A persistent message triggers q1_2.b(view).s with R.id.nav_account_charge, is
 * anchored to the fragment and is posted through EventViewModel. Only mode 0 shows non-persistent
 * messages directly over the payment layout.
 */
package app.klarna;

import androidx.lifecycle.f0_2;

import com.selviren.mobile.sdk.api.payments.KlarnaPaymentView;

import app.compat.c_2;
import app.coupon.ui.EventViewModel;
import app.ui.SnackbarMessage;

import de.elvano.mgmobile.R;
import de.elvano.mgmobile.ui.klarna.KlarnaFragment;

import app.compat2.q1_2;

public final class KlarnaObserver implements f0_2 {
   public final int mode;
   public final KlarnaFragment fragment;
   public final KlarnaPaymentView view;

   public KlarnaObserver(KlarnaFragment fragment, KlarnaPaymentView view, int mode) {
      this.mode = mode;
      this.fragment = fragment;
      this.view = view;
   }

   // Mode 0 also shows messages that did not succeed; other modes only handle successful ones.
   @Override
   public final void a(Object value) {
      int mode = this.mode;
      KlarnaPaymentView view = this.view;
      KlarnaFragment fragment = this.fragment;
      switch (mode) {
         case 0: {
            // The value must be a SnackbarMessage, or the cast throws ClassCastException.
            SnackbarMessage message = (SnackbarMessage) value;
            if (message.persistent) {
               q1_2.b(view).s(R.id.nav_account_charge, true);
               EventViewModel eventViewModel = (EventViewModel) new c_2(fragment.Z()).get(EventViewModel.class);
               // The anchor is set before posting, so whoever receives the event already has the
               // fragment.
               message.anchorFragment = fragment;
               eventViewModel.postEvent(message);
            } else {
               // Shown at once over the root view of the fragment's paymentBinding.
               message.showSnackbar(fragment.paymentBinding.getRoot(), fragment);
            }
            return;
         }
         default: {
            SnackbarMessage message = (SnackbarMessage) value;
            // In the other modes, non-persistent messages pass without any effect.
            if (message.persistent) {
               q1_2.b(view).s(R.id.nav_account_charge, true);
               EventViewModel eventViewModel = (EventViewModel) new c_2(fragment.Z()).get(EventViewModel.class);
               message.anchorFragment = fragment;
               eventViewModel.postEvent(message);
            }
            return;
         }
      }
   }
}
