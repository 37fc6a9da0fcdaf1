/*
 * Persists POI labels in a DBFlow table and reads them back by id. save replaces the whole table
 * with the given list, and getFromIds runs a single query with an IN clause over the ids.
 */
package fr.nornetor.core.pois.repositories;

import android.content.Context;

import com.raizlabs.android.dbflow.sql.language.Delete;
import com.raizlabs.android.dbflow.sql.language.Select;

import fr.nornetor.Prefs;
import fr.nornetor.core.common.repositories.dbflow.DBFlowTransactions;
import fr.nornetor.core.pois.PoiLabel;
import fr.nornetor.core.pois.PoiLabel_Table;
import fr.nornetor.core.utils.Logs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.joda.time.DateTime;

public class DBFlowPoiLabelRepository implements PoiLabelRepository {

    protected Context context;

    public DBFlowPoiLabelRepository(Context context) {
        super();
        this.context = context;
    }

    @Override
    public void save(List<PoiLabel> poiLabels) {
        Logs.info(this, "poiLabels: " + (poiLabels != null ? poiLabels.size() : 0));
        // suppression de tous les labels
        new Delete().from(PoiLabel.class).execute();
        // enregistrement des labels passées en argument
        if (poiLabels != null) {
            // Inserts in batches of 100; with a null list the table stays emptied and no refresh
            // time is stored. The time goes under the same key the category repository writes.
            DBFlowTransactions.batch(100, poiLabels, null);
            // mémorisation de la date de rafraichissement
            Prefs.editLong(context, "poi_category_date_last_refresh", new DateTime().getMillis());
        }
    }

    @Override
    public List<PoiLabel> getFromIds(Long[] ids) {
        Logs.info(this, "ids: " + Arrays.toString(ids));
        List<PoiLabel> result;
        // Null or empty ids return an empty list without querying; ids with no row are absent from
        // the result, and its order isn't tied to the input order.
        if (ids == null) {
            Logs.warn(this, "ids is null");
            result = new ArrayList<>();
        } else if (ids.length == 0) {
            Logs.warn(this, "ids is empty");
            result = new ArrayList<>();
        } else {
            result = new Select().from(PoiLabel.class).where(PoiLabel_Table.id.in(Arrays.asList(ids))).queryList();
        }
        return result;
    }
}
