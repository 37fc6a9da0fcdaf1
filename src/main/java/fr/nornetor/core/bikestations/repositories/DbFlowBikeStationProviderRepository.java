/*
 * Replaces the stored bike station providers as a whole and looks one up by its numeric id. save
 * always clears the table first, so a null list leaves it empty. Non-null lists are written in
 * batches of 100 with no completion listener.
 */
package fr.nornetor.core.bikestations.repositories;

import android.content.Context;

import com.raizlabs.android.dbflow.sql.language.Delete;
import com.raizlabs.android.dbflow.sql.language.Select;

import fr.nornetor.core.bikestations.BikeStationProvider;
import fr.nornetor.core.bikestations.BikeStationProvider_Table;
import fr.nornetor.core.common.repositories.dbflow.DBFlowTransactions;
import fr.nornetor.core.utils.Logs;

import java.util.List;

public class DbFlowBikeStationProviderRepository implements BikeStationProviderRepository {

    private Context context;

    public DbFlowBikeStationProviderRepository(Context context) {
        this.context = context;
    }

    @Override
    public void save(List<BikeStationProvider> providers) {
        Logs.info(this, "providers: " + ((providers != null) ? providers.size() : 0));
        new Delete().from(BikeStationProvider.class).execute();
        if(providers != null) {
            DBFlowTransactions.batch(100, providers, null);
        }
    }

    @Override
    public BikeStationProvider getById(String providerId) {
        // The string id must parse as a long, or Long.parseLong throws NumberFormatException; an
        // unknown id yields null.
        return (BikeStationProvider) new Select()
                .from(BikeStationProvider.class)
                .where(BikeStationProvider_Table.id.eq(Long.parseLong(providerId)))
                .querySingle();
    }
}
