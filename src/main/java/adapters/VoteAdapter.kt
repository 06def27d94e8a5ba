/*
 * Each row is Android's built-in two-line list item, one per entry of items; items and listener
 * are plain properties, and replacing them here does not notify the adapter of any change.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import de.elvano.mgmobile.api.jsonObjects.JsonCoupon
import java.util.Locale

/**
 * Lists the coupons the user has voted on: name, and rating with its count. A tap hands the
 * coupon's id to [listener].
 */
class VoteAdapter : RecyclerView.Adapter<VoteAdapter.VoteViewHolder>() {
    var items: ArrayList<JsonCoupon> = ArrayList()
    var listener: (Int) -> Unit = {}

    class VoteViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * requireViewById throws if the id is missing; text1 and text2 always exist in
         * simple_list_item_2, inflated below.
         */
        val name: TextView = ViewCompat.requireViewById(view, android.R.id.text1)
        val rating: TextView = ViewCompat.requireViewById(view, android.R.id.text2)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VoteViewHolder =
        VoteViewHolder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false))

    override fun onBindViewHolder(holder: VoteViewHolder, position: Int) {
        val coupon = items[position]
        holder.name.text = coupon.mName
        // The German locale gives a decimal comma: a rating of 3.46 with 7 votes shows as "3,5
        // (7)".
        holder.rating.text = String.format(Locale.GERMANY, "%.1f (%d)", coupon.mRating, coupon.mRatingCount)
        // The lambda reads listener when tapped, so a listener set after binding still gets taps
        // on rows already shown.
        holder.itemView.setOnClickListener { listener(coupon.mCouponId.toInt()) }
    }

    override fun getItemCount(): Int = items.size
}
