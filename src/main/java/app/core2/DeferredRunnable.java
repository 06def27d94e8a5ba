package app.core2;

import android.graphics.drawable.PictureDrawable;
import android.util.Log;

import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import de.elvano.mgmobile.db.tables.CountrySpecialtiesTable;
import de.elvano.mgmobile.ui.search.SearchFragment;

/**
 * Work posted to a view once it is laid out, chosen by kind: 6 shows a chosen specialty's flag on
 * its chip.
 */
public final class DeferredRunnable implements Runnable {

    public final SearchFragment fragment;
    public final CountrySpecialtiesTable specialty;
    public final Chip chip;
    public final ChipGroup group;
    public final int kind;

    public DeferredRunnable(SearchFragment fragment, CountrySpecialtiesTable specialty, Chip chip, ChipGroup group, int kind) {
        this.fragment = fragment;
        this.specialty = specialty;
        this.chip = chip;
        this.group = group;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            default: {
                String code = specialty.code;
                // A specialty without a flag keeps the chip without an icon.
                if (code == null || code.isEmpty()) {
                    return;
                }
                try {
                    chip.setChipIcon(new PictureDrawable(SVG.getFromString(code).renderToPicture()));
                } catch (SVGParseException e) {
                    Log.e(fragment.tag, "the flag of " + specialty.name + " could not be read", e);
                }
                break;
            }
        }
    }
}
