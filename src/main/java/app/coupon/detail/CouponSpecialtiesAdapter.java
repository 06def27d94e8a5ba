/*
 * Shows a coupon's specialties as single TextView rows. Callers fill the public specialties list
 * and set showSpecialtyText. Each bind parses the row's code as an SVG document and posts work to
 * the text view with it. It then sets the label to the specialty name, or to an empty string,
 * depending on that flag.
 */
package app.coupon.detail;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.recycler.RecyclerAdapter;
import app.recycler.RecyclerViewHolder;

import common.ScanState;

import de.elvano.mgmobile.R;
import de.elvano.mgmobile.db.tables.CountrySpecialtiesTable;

import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;

import java.util.ArrayList;
import java.util.List;

public final class CouponSpecialtiesAdapter extends RecyclerAdapter {
    public List specialties = new ArrayList();
    /**
     * Read on each bind, so a change only appears on rows that are bound again.
     */
    public boolean showSpecialtyText;

    @Override
    public RecyclerViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {
        View rootView;
        if ((rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_coupon_detail_specialty_item, parent, false)) != null) {
            TextView rootView2 = (TextView) rootView;
            // The inflated root must itself be a TextView. The same view goes into both slots that
            // CouponSpecialtyViewHolder reads as the item root and the text view.
            ScanState binding = new ScanState(rootView2, 3, rootView2);
            return new CouponSpecialtyViewHolder(binding);
        } else {
            throw new NullPointerException("rootView");
        }
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder bindTo, int position) {
        CouponSpecialtyViewHolder that = (CouponSpecialtyViewHolder) bindTo;
        CountrySpecialtiesTable specialty;
        if ((specialty = (CountrySpecialtiesTable) specialties.get(position)) != null) {
            boolean showText = showSpecialtyText;
            String code;
            // Rows with a null or empty code skip SVG handling. A parse failure is logged, and the
            // text is still set below.
            if ((code = specialty.code) != null && !code.isEmpty()) {
                try {
                    SVG svgDoc = SVG.getFromString(specialty.code);
                    if (svgDoc != null) {
                        that.textView.post(new androidx.fragment.app.f_2(that, 10, svgDoc));
                    }
                } catch (SVGParseException ex) {
                    String tag = that.TAG;
                    String lineInfo = "bindTo: SVG could not be loaded, fallback to default SVG";
                    Log.e(tag, lineInfo, ex);
                }
            }

            if (showText) {
                that.textView.setText(specialty.name);
            } else {
                // The text is cleared explicitly because holders are recycled and could otherwise
                // still show a previous row's name.
                that.textView.setText("");
            }
        }
    }

    @Override
    public int getItemCount() {
        return this.specialties.size();
    }
}
