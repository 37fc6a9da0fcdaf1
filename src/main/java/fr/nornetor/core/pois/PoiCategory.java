/*
 * Holds one point-of-interest category as a DBFlow model that can also be serialized, and turns
 * its code string into localized text from Android resources. Both title methods convert the code
 * to a PoiCategoryCodes.Code constant and map each constant to a string resource. They return "?"
 * when the code cannot be converted or has no resource in that method. getMenuTitle covers a small
 * set of top-level codes with plain strings, while getTitle covers many more codes with plural
 * resources chosen by a count.
 */
package fr.nornetor.core.pois;

import android.content.Context;
import android.content.res.Resources;

import com.raizlabs.android.dbflow.structure.BaseModel;

import fr.nornetor.core.utils.PoiCategoryCodes;
import fr.geovelotours.R;

import java.io.Serializable;

public class PoiCategory extends BaseModel implements Serializable
{
    public Long id;

    public String creator;

    public String title;

    public String description;

    public String code;

    public String tags;

    public String parent;
    

    public PoiCategory()
    {
    }


    /**
     * Returns a menu label for only six codes: ACCOMODATION, RESTAURANT, TO_DO_TO_SEE, USEFUL,
     * ROADWORK and EVENT. Any other valid constant, such as BEACH, falls to default and returns
     * "?".
     */
    public String getMenuTitle(Context context)
    {
        // Fallback returned for a null code, an unknown code, or a constant with no menu string.
        String title = "?";
        PoiCategoryCodes.Code c;
        try
        {
            // valueOf needs the exact, case-sensitive constant name. For example, "RESTAURANT"
            // resolves, but "restaurant" throws IllegalArgumentException, and a null code throws
            // NullPointerException; both are caught and give "?".
            c = PoiCategoryCodes.Code.valueOf(code);
        }
        catch (IllegalArgumentException | NullPointerException e)
        {
            return title;
        }
        Resources res = context.getResources();
        switch (c)
        {
        case ACCOMODATION:
            title = res.getString(R.string.poi_category_accomodation_menu);
            break;
        case RESTAURANT:
            title = res.getString(R.string.poi_category_restaurant_menu);
            break;
        case TO_DO_TO_SEE:
            title = res.getString(R.string.poi_category_to_do_to_see_menu);
            break;
        case USEFUL:
            title = res.getString(R.string.poi_category_useful_menu);
            break;
        case ROADWORK:
            title = res.getString(R.string.poi_category_roadwork_menu);
            break;
        case EVENT:
            title = res.getString(R.string.poi_category_event_menu);
            break;
        // Valid constants without a menu resource keep the "?" fallback.
        default:
            break;
        }
        return title;
    }


    /**
     * Uses a count of 1, so the resource's singular form is chosen.
     */
    public String getTitle(Context context)
    {
        return getTitle(context, 1);
    }


    /**
     * The count only selects the plural form through getQuantityString. The single format argument
     * passed is 1 in every branch, so a number placeholder in the plural string shows 1 whatever
     * the count. For example, getTitle(ctx, 3) with code "MUSEUM" picks the "other" form of
     * poi_category_museum, formatted with 1.
     */
    public String getTitle(Context context, int count)
    {
        String title = "?";
        // Converted the same way as in getMenuTitle, with the same "?" fallback for a null or
        // unmatched code.
        PoiCategoryCodes.Code c;
        try
        {
            c = PoiCategoryCodes.Code.valueOf(code);
        }
        catch (IllegalArgumentException | NullPointerException e)
        {
            return title;
        }
        Resources res = context.getResources();
        switch (c)
        {
        case ACCOMODATION:
            title = res.getQuantityString(R.plurals.poi_category_accomodation, count, 1);
            break;
        case RESTAURANT:
            title = res.getQuantityString(R.plurals.poi_category_restaurant, count, 1);
            break;
        case TO_DO_TO_SEE:
            title = res.getQuantityString(R.plurals.poi_category_to_do_to_see, count, 1);
            break;
        case USEFUL:
            title = res.getQuantityString(R.plurals.poi_category_useful, count, 1);
            break;
        case ROADWORK:
            title = res.getQuantityString(R.plurals.poi_category_roadwork, count, 1);
            break;
        case EVENT:
            title = res.getQuantityString(R.plurals.poi_category_event, count, 1);
            break;
        case BEACH:
            title = res.getQuantityString(R.plurals.poi_category_beach, count, 1);
            break;
        case CAMPING:
            title = res.getQuantityString(R.plurals.poi_category_camping, count, 1);
            break;
        case HOTEL:
            title = res.getQuantityString(R.plurals.poi_category_hotel, count, 1);
            break;
        case RESIDENCE:
            title = res.getQuantityString(R.plurals.poi_category_residence, count, 1);
            break;
        case HOLIDAY_VILLAGE:
            title = res.getQuantityString(R.plurals.poi_category_holiday_village, count, 1);
            break;
        case BnB:
            title = res.getQuantityString(R.plurals.poi_category_bnb, count, 1);
            break;
        case SMALL_HERITAGE:
            title = res.getQuantityString(R.plurals.poi_category_small_heritage, count, 1);
            break;
        case GARDEN:
            title = res.getQuantityString(R.plurals.poi_category_garden, count, 1);
            break;
        case MUSEUM:
            title = res.getQuantityString(R.plurals.poi_category_museum, count, 1);
            break;
        case CAVE:
            title = res.getQuantityString(R.plurals.poi_category_cave, count, 1);
            break;
        case VIEWPOINT:
            title = res.getQuantityString(R.plurals.poi_category_viewpoint, count, 1);
            break;
        case SPORT:
            title = res.getQuantityString(R.plurals.poi_category_sport, count, 1);
            break;
        case LEISURE_PARK:
            title = res.getQuantityString(R.plurals.poi_category_leisure_park, count, 1);
            break;
        case BICYCLE_RENTAL:
            title = res.getQuantityString(R.plurals.poi_category_bicycle_rental, count, 1);
            break;
        case BICYCLE_REPAIR:
            title = res.getQuantityString(R.plurals.poi_category_bicycle_repair, count, 1);
            break;
        case BICYCLE_PUMP:
            title = res.getQuantityString(R.plurals.poi_category_bicycle_pump, count, 1);
            break;
        case BICYCLE_HOME:
            title = res.getQuantityString(R.plurals.poi_category_bicycle_home, count, 1);
            break;
        case DRINKING_WATER:
            title = res.getQuantityString(R.plurals.poi_category_drinking_water, count, 1);
            break;
        case EVENT_CULTURAL:
            title = res.getQuantityString(R.plurals.poi_category_event_cultural, count, 1);
            break;
        case EVENT_LOCAL:
            title = res.getQuantityString(R.plurals.poi_category_event_local, count, 1);
            break;
        case EVENT_VISIT:
            title = res.getQuantityString(R.plurals.poi_category_event_visit, count, 1);
            break;
        case EVENT_SPORT:
            title = res.getQuantityString(R.plurals.poi_category_event_sport, count, 1);
            break;
        case EVENT_FLEA_MARKET:
            title = res.getQuantityString(R.plurals.poi_category_event_flea_market, count, 1);
            break;
        case EVENT_MARKET:
            title = res.getQuantityString(R.plurals.poi_category_event_market, count, 1);
            break;
        // Any constant not listed above keeps "?".
        default:
            break;
        }
        return title;
    }
    
    
    @Override
    public String toString()
    {
        // The title is printed under the key "type".
        return "PoiCategory{" +
            "id=" + id +
            ", parent='" + parent + '\'' +
            ", tags='" + tags + '\'' +
            ", code='" + code + '\'' +
            ", description='" + description + '\'' +
            ", type='" + title + '\'' +
            ", creator='" + creator + '\'' +
            '}';
    }

}
