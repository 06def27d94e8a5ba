/*
 * Copies each observed value into one field of a shared SearchCriteria, with the field chosen by
 * the kind given at construction. Several instances with different kinds keep one criteria object
 * current, and the coupon query is later built from it. Kinds 0 to 8 map to fixed fields, and any
 * higher kind sets maxSaving.
 */
package app.coupons;

import androidx.lifecycle.f0_2;

import de.elvano.mgmobile.db.tables.CountrySpecialtiesTable;

import app.amenities.AmenityItem;
import app.coupon2.ImageKey;
import app.coupon2.OfferKind;
import app.search.model.SearchCriteria;
import app.sector.SectorEntry;

import java.util.List;

public final class FilterStateObserver implements f0_2
{
    public final int kind;
    public final SearchCriteria filterState;

    public FilterStateObserver(SearchCriteria filterState, int kind)
    {
        this.kind = kind;
        this.filterState = filterState;
    }

    @Override
    public final void a(Object parameter)
    {
        switch(kind)
        {
            case 0:
                filterState.keyword = (String)parameter;
                break;

            case 1:
                filterState.radius = (Integer)parameter;
                break;

            case 2:
                filterState.countryName = (String)parameter;
                break;

            case 3:
                // The array is stored by reference. The query reads indexes 0 to 7, so it needs at
                // least eight entries.
                filterState.amenityFlags = (Boolean[])parameter;
                break;

            case 4:
                // Only the sector entry's id is kept; an id of 0 means no sector filter in the
                // query.
                filterState.page = ((SectorEntry)parameter).id;
                break;

            case 5:
                filterState.sortMode = (OfferKind)parameter;
                break;

            case 6:
                filterState.sectors = (List<AmenityItem>)parameter;
                break;

            case 7:
                filterState.specialties = (List<CountrySpecialtiesTable>)parameter;
                break;

            case 8:
                // The key's size field is later compared with sort string resource ids to choose
                // the ORDER BY clause.
                filterState.sortOption = (ImageKey)parameter;
                break;

            default:
                filterState.maxSaving = (Double)parameter;
                break;
        }
    }
}
