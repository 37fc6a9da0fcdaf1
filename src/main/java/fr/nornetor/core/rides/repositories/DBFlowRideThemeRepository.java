/*
 * Stores ride themes and chooses which ones to offer: those whose id appears in the
 * "ride_theme_in_database" id list that DBFlowRideRepository builds from the stored rides. save
 * replaces the table and records a theme refresh date, and getFromIds fetches a given set of
 * themes by id.
 */
package fr.nornetor.core.rides.repositories;

import android.content.Context;

import com.raizlabs.android.dbflow.sql.language.Delete;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.Select;

import fr.nornetor.Prefs;
import fr.nornetor.core.common.AppFeature;
import fr.nornetor.core.common.IdList;
import fr.nornetor.core.common.repositories.dbflow.DBFlowTransactions;
import fr.nornetor.core.rides.RideTheme;
import fr.nornetor.core.rides.RideTheme_Table;
import fr.nornetor.core.utils.Logs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.joda.time.DateTime;

/**
 * Provide storage of {@link RideTheme} to the internal database (DBFlow)
 */
public class DBFlowRideThemeRepository implements RideThemeRepository
{
    protected Context context;

    public DBFlowRideThemeRepository(Context context)
    {
        this.context = context;
    }

    /**
     * The table is emptied even when the list is null; in that case nothing is inserted and the
     * refresh date is left unchanged. Themes are inserted in batches of 100, with no listener.
     */
    @Override
    public void save(List<RideTheme> rideThemes)
    {
        Logs.info(this, "rideThemes: " + ((rideThemes != null) ? rideThemes.size() : "null"));

        // Clear all ride themes (to force overwrite)
        new Delete().from(RideTheme.class).execute();

        // Save
        if(rideThemes!=null)
        {
            DBFlowTransactions.batch(100, rideThemes, null);

            // Store refresh date
            Prefs.editLong(context, "ride_theme_date_last_refresh", new DateTime().getMillis());
        }

    }

    @Override
    public List<RideTheme> getNonEmptyRideThemes()
    {
        List<RideTheme> nonEmptyRideThemes = new ArrayList<RideTheme>();
        // Stays null until the ride repository has written the list, and in that case an empty
        // result is returned.
        IdList ridesThemesIdsInDatabase = (IdList) Prefs.getObject(context, "ride_theme_in_database", IdList.class);

        if(ridesThemesIdsInDatabase!=null)
        {
            List<RideTheme> allRideThemes = all();
            for (RideTheme rideTheme : allRideThemes)
            {
                if (ridesThemesIdsInDatabase.contains(rideTheme.id))
                {
                    // Skip the véloroutes theme when ride sets are available
                    if (rideTheme.title.equalsIgnoreCase("v\u00e9loroutes") && AppFeature.RIDESETS.isAvailable(context)) continue;

                    nonEmptyRideThemes.add(rideTheme);
                }
            }
        }
        return nonEmptyRideThemes;
    }

    public List<RideTheme> all()
    {
        return new Select().from(RideTheme.class).queryList();
    }

    /**
     * Null and empty arrays return a new empty list before any query runs; requested ids with no
     * stored theme are simply absent from the result.
     */
    @Override
    public List<RideTheme> getFromIds(Long[] ids)
    {
        Logs.info(this, "ids: " + Arrays.toString(ids));

        if( ids == null )
        {
            Logs.warn(this, "ids is null");
            return new ArrayList<>();
        }

        if( ids.length == 0 )
        {
            Logs.warn(this, "ids is empty");
            return new ArrayList<>();
        }

        return SQLite.select()
                .from(RideTheme.class)
                .where(RideTheme_Table.id.in( Arrays.asList( ids ) ))
                .queryList();
    }
}
