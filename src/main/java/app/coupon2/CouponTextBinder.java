/*
 * Shows one coupon field in a TextView, picking the field from the CouponType held in a
 * ValueHolder and rendering it as HTML with tappable links. The type's ordinal selects the source,
 * so CouponType's declaration order and this switch must stay in step.
 */
package app.coupon2;

import android.os.Build;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import app.binding.Binder;
import app.binding.ValueHolder;

import de.elvano.mgmobile.R;
import de.elvano.mgmobile.db.tables.CouponTable;

public final class CouponTextBinder implements Binder {
   public final TextView textView;
   public final CouponTable coupon;

   public CouponTextBinder(TextView textView, CouponTable coupon, boolean unusedFlag) {
      this.textView = textView;
      this.coupon = coupon;
   }

   public final void bind(ValueHolder holder) {
      Object value = holder.value;
      // A null value leaves the view untouched.
      if (value != null) {
         // holder.value must be a CouponType, and its ordinal indexes the switch; for example,
         // is21 has ordinal 1 and shows coupon.startDate.
         int ordinal = ((CouponType) value).ordinal();
         String text = "";
         TextView textView = this.textView;
         CouponTable coupon = this.coupon;
         String selected;
         switch (ordinal) {
            case 0:
               selected = textView.getContext().getString(R.string.coupon_view_offer_tab_selection_required_text);
               break;
            case 1:
               selected = coupon.startDate;
               break;
            case 2:
               selected = coupon.thumbnailUrl;
               break;
            case 3:
               selected = coupon.imageUrl;
               break;
            case 4:
               selected = coupon.conditions;
               break;
            case 5:
            // isLunchMenu and isSavings (ordinals 5 and 6) both show coupon.code; isPercent,
            // ordinal 7, falls to default and shows nothing.
            case 6:
               selected = coupon.code;
               break;
            default:
               selected = "";
               break;
         }

         // A null field keeps text as the empty string, so the view is cleared rather than given
         // null.
         if (selected != null) {
            text = selected;
         }

         // API level 24 and later go through b_2.i; older levels use the single-argument
         // Html.fromHtml.
         if (Build.VERSION.SDK_INT >= 24) {
            textView.setText(android.support.v4.media.b_2.i(text));
         } else {
            textView.setText(Html.fromHtml(text));
         }

         // Lets links in the rendered HTML react to taps.
         textView.setMovementMethod(LinkMovementMethod.getInstance());
      }
   }
}
