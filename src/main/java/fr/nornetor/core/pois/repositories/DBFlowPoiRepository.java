/*
 * Stores and queries POIs in a DBFlow table. `save` replaces the whole table and records two
 * preference values: the set of category ids found in the saved POIs and the refresh time. The
 * read methods build DBFlow where-clauses from several filters: a bounding box, category
 * membership, title text, a date range and whether an event has ended. Category membership is
 * tested with LIKE patterns on the stored text of the categories column. Enabled and known
 * categories come from the injected `PoiCategoryRepository`, and `refreshCategoriesInDatabase`
 * rewrites the same category preference that `save` writes.
 */
package fr.nornetor.core.pois.repositories;

import android.content.Context;
import android.database.sqlite.SQLiteException;

import com.raizlabs.android.dbflow.sql.language.Delete;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.NameAlias;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.Where;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.language.property.PropertyFactory;

import fr.nornetor.Prefs;
import fr.nornetor.core.common.IdList;
import fr.nornetor.core.common.repositories.OrderBy;
import fr.nornetor.core.common.repositories.RepositoryTransactionListener;
import fr.nornetor.core.common.repositories.dbflow.DBFlowTransactions;
import fr.nornetor.core.engine.Bounds;
import fr.nornetor.core.engine.GeoPoint;
import fr.nornetor.core.pois.Poi;
import fr.nornetor.core.pois.PoiCategory;
import fr.nornetor.core.pois.Poi_Table;
import fr.nornetor.core.utils.Logs;
import fr.nornetor.core.utils.Strings;
import fr.nornetor.core.utils.StringsUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

/**
 * Live repository for POIs
 */
public class DBFlowPoiRepository implements PoiRepository {

    /**
     * Supplies the enabled main category ids for `inBounds` and the full category list for
     * `refreshCategoriesInDatabase`.
     */
    protected PoiCategoryRepository poiCategoryRepository;
    /**
     * Used only to write preferences.
     */
    protected Context context;

    /**
     * Constructor from context
     *
     * @param context     the context
     * @param poiCategoryRepository The repository for categories
     */
    public DBFlowPoiRepository(Context context, PoiCategoryRepository poiCategoryRepository) {
        this.context = context;
        this.poiCategoryRepository = poiCategoryRepository;
    }

    /**
     * Returns the single row whose id matches, or null from `querySingle` when there is none.
     */
    @Override
    public Poi get(Long id) {
        Logs.method(this, String.valueOf(id));
        return new Select()
                .from(Poi.class)
                .where(Poi_Table.id.eq(id))
                .querySingle();
    }

    /**
     * Loads full rows by delegating with `simplified` set to false.
     */
    @Override
    public List<Poi> getFromIds(final Long[] ids) {
        return getFromIds(ids, false);
    }

    @Override
    public List<Poi> getFromIds(final Long[] ids, boolean simplified) {
        Logs.method(this, "ids: " + Arrays.toString(ids));
        List<Poi> pois;
        // Null and empty id arrays both return a new empty list without running a query.
        if (ids == null) {
            Logs.warn(this, "ids is null");
            pois = new ArrayList<Poi>();
        } else if (ids.length == 0) {
            Logs.warn(this, "ids is empty");
            pois = new ArrayList<Poi>();
        } else {
            Select select = new Select();
            // Replaces the plain select with one limited to the columns in `getSimplifiedSelect`,
            // so other fields of the returned POIs are not loaded from the database.
            if (simplified) {
                select = getSimplifiedSelect();
            }
            pois = select.from(Poi.class)
                    .where(Poi_Table.id.in(Arrays.asList(ids)))
                    .queryList();
        }
        return pois;
    }

    @Override
    public void save(List<Poi> pois, RepositoryTransactionListener listener) {

        Logs.info(this, "pois: " + (pois != null ? pois.size() : "null"));

        // Delete
        new Delete().from(Poi.class).execute();


        // Get categories ids
        Set<Long> poiCategoriesSet = new HashSet<Long>();
        for (final Poi poi : pois) {
            // The set removes duplicate ids, so POIs with categories [1,2] and [2,3] give {1,2,3}.
            // The set is built from the input list, not from rows already stored, because every
            // row is deleted beforehand.
            poiCategoriesSet.addAll(poi.categories);
        }

        // Store them in preferences
        IdList poiCategoryIds = new IdList();
        for (final Long poiCategoryId : poiCategoriesSet) {
            poiCategoryIds.add(poiCategoryId);
        }
        // Uses the same key as `refreshCategoriesInDatabase`, which recomputes this list from the
        // table.
        Prefs.editObject(context, "poi_categories_in_database", poiCategoryIds);

        // Save
        DBFlowTransactions.batch(500, pois, listener);

        // Keep date of refresh
        Prefs.editLong(context, "poi_date_last_refresh", new DateTime().getMillis());
    }

    @Override
    public boolean isEmpty() {
        long count;
        try {
            // Counts every row, so a single stored POI makes the result non-empty.
            count = new Select(Method.count())
                    .from(Poi.class)
                    .longValue();

            String message = count == 0 ? "is empty" : "is not empty";
            Logs.debug(this, message);

        } catch (SQLiteException e) {
            Logs.warn(this, "count query failed: " + e.getMessage());
            // A failing count query, for example when the table cannot be read, is reported as an
            // empty repository.
            return true;
        }

        return count == 0;
    }

    @Override
    public boolean isAnyPoiOfThisCategory(Long categoryId) {
        long count;
        try {
            OperatorGroup where;

            where = OperatorGroup.clause();
            // The four patterns match the id as first, middle, last or only element of the stored
            // list. For id 7 they match "[7,9]", "[1,7,9]", "[1,7]" and "[7]" but not "[17]",
            // because the id must sit between a bracket or comma on each side. `invertProperty`
            // compares against the stored column text rather than the converted `IdList`.
            String id = String.valueOf(categoryId);

            where = where.or(Poi_Table.categories.invertProperty().like("[" + id + ",%"));
            where = where.or(Poi_Table.categories.invertProperty().like("%," + id + ",%"));
            where = where.or(Poi_Table.categories.invertProperty().like("%," + id + "]"));
            where = where.or(Poi_Table.categories.invertProperty().like("[" + id + "]"));

            count = new Select(Method.count())
                    .from(Poi.class)
                    .where(where)
                    .longValue();

            String message = count == 0 ? "is empty" : "is not empty";
            Logs.debug(this, message);

        } catch (SQLiteException e) {
            // When the category query fails, the method returns whatever `isEmpty` returns.
            return isEmpty();
        }

        // Any matching row, even one, gives true.
        return count != 0;
    }

    @Override
    public List<Poi> inBounds(Bounds bounds) {

        Logs.method(this);

        List<Poi> pois;
        if (bounds == null) {
            Logs.warn(this, "bounds are null");
            pois = new ArrayList<Poi>();
        } else {

            // POI categories

            // Gather all POI categories ids of enabled main categories
            IdList displayableCategories = poiCategoryRepository.getEnabledMainCategoriesIds();

            // Build operator group according to categories
            OperatorGroup displayableCondition = null;
            // When no main category is enabled, no category filter is added and POIs of every
            // category inside the box are returned.
            if (displayableCategories != null && displayableCategories.size() > 0) {
                displayableCondition = OperatorGroup.clause();
                // POIs with an empty category list always pass the category filter.
                displayableCondition = displayableCondition.or(Poi_Table.categories.is(new IdList()));

                for (final Long displayableCategory : displayableCategories) {
                    displayableCondition = displayableCondition.or(Poi_Table.categories.invertProperty().like("[" + displayableCategory + ",%"));
                    displayableCondition = displayableCondition.or(Poi_Table.categories.invertProperty().like("%," + displayableCategory + ",%"));
                    displayableCondition = displayableCondition.or(Poi_Table.categories.invertProperty().like("%," + displayableCategory + "]"));
                    displayableCondition = displayableCondition.or(Poi_Table.categories.invertProperty().like("[" + displayableCategory + "]"));
                }
            }

            // Build request
            Where<Poi> request = new Select()
                    .from(Poi.class)
                    .where(Poi_Table.latitude.lessThan(bounds.north),
                            Poi_Table.longitude.lessThan(bounds.east),
                            Poi_Table.latitude.greaterThan(bounds.south),
                            Poi_Table.longitude.greaterThan(bounds.west)
                    );

            // add categories condition if there is one
            if (displayableCondition != null) {
                // The box bounds use strict comparisons, so a POI lying exactly on an edge is
                // excluded. The category group is ANDed as a whole, so its ORs stay inside it.
                request = request.and(displayableCondition);
            }

            DateTime now = new DateTime();
            // The current time is formatted in UTC as text so it can be compared with end dates
            // stored as ISO strings; text order matches time order in this fixed-width format. The
            // literal .999 millisecond suffix means an end date in the current second with fewer
            // milliseconds counts as already ended.
            String nowString = now.toDateTime(DateTimeZone.UTC).toString("yyyy-MM-dd'T'HH:mm:ss'.999Z'");
            OperatorGroup dateEndCondition = OperatorGroup.clause();
            dateEndCondition = dateEndCondition.and(Poi_Table.endDate.invertProperty().greaterThanOrEq(nowString));

            // Keep POIs without end date or not yet ended
            OperatorGroup dateCondition = OperatorGroup.clause();
            // Keeps a POI when it has no end date or its end is at or after now.
            dateCondition = dateCondition.or(Poi_Table.endDate.isNull()).or(dateEndCondition);

            request = request.and(dateCondition);

            Logs.debug(this, "request: " + request);

            pois = request.queryList();
        }

        return pois;
    }

    /**
     * Refresh categories stored in database
     */
    @Override
    public void refreshCategoriesInDatabase() {
        // Runs one count query per known category, so the cost grows with the number of
        // categories.
        List<PoiCategory> poiCategories = poiCategoryRepository.all();
        IdList poiCategoryIds = new IdList();
        for (final PoiCategory poiCategory : poiCategories) {
            if (isAnyPoiOfThisCategory(poiCategory.id)) {
                poiCategoryIds.add(poiCategory.id);
            }
        }
        Prefs.editObject(context, "poi_categories_in_database", poiCategoryIds);
    }

    @Override
    public List<Poi> filterByCategoriesIdsAndTextOrderedByLocationOrDate(IdList poiCategories, int offset, int count, String text, boolean acceptNoTitles, GeoPoint location, DateTime dateFrom, DateTime dateTo, OrderBy orderBy) {

        Logs.method(this);

        List<Poi> pois;
        // Unlike `inBounds`, a null or empty category list returns nothing instead of applying no
        // category filter.
        if (poiCategories == null || poiCategories.size() == 0) {
            Logs.warn(this, "categories are null or empty");
            pois = new ArrayList<Poi>();
        } else {
            // POI categories
            // Build command according to categories
            OperatorGroup displayableCondition = OperatorGroup.clause();
            // Uses the same four patterns as `isAnyPoiOfThisCategory`. There is no empty-list
            // clause here, so POIs without categories never match.
            for (final Long displayableCategory : poiCategories) {
                displayableCondition = displayableCondition.or(Poi_Table.categories.invertProperty().like("[" + displayableCategory + ",%"));
                displayableCondition = displayableCondition.or(Poi_Table.categories.invertProperty().like("%," + displayableCategory + ",%"));
                displayableCondition = displayableCondition.or(Poi_Table.categories.invertProperty().like("%," + displayableCategory + "]"));
                displayableCondition = displayableCondition.or(Poi_Table.categories.invertProperty().like("[" + displayableCategory + "]"));
            }

            // Build select
            Select select;
            if (location != null) {
                // Squared distance to the given location
                String distanceRawSql = "((" + Poi_Table.longitude.minus(PropertyFactory.from(location.getLongitude())) + ") *  (" + Poi_Table.longitude.minus(PropertyFactory.from(location.getLongitude())) + ")) + ((" + Poi_Table.latitude.minus(PropertyFactory.from(location.getLatitude())) + ") * (" + Poi_Table.latitude.minus(PropertyFactory.from(location.getLatitude())) + "))";
                Property distance = PropertyFactory.from(NameAlias.rawBuilder(distanceRawSql).build()).as("distance_to_location");
                // Puts the computed column before all table columns under the alias
                // `distance_to_location`, which the ordering below refers to by name.
                select = new Select(distance, Property.ALL_PROPERTY);
            } else {
                select = new Select();
            }

            // Build request
            Where<Poi> request = select.from(Poi.class)
                    .where(displayableCondition);

            // Text
            if (!Strings.isNullOrEmpty(text)) {
                // The input text is normalized and wrapped in % wildcards, so any title containing
                // it matches.
                request = request.and(Poi_Table.title.like("%" + StringsUtils.normalize(text) + "%"));
            }
            else if (!acceptNoTitles) {
                // With no search text and `acceptNoTitles` false, only POIs with a title are kept.
                request = request.and(Poi_Table.title.isNotNull());
            }

            // The date filter applies only when both ends are given; a single end is ignored.
            if (dateTo != null && dateFrom != null) {
                DateTime dateFromBeginning = dateFrom.withTimeAtStartOfDay();
                // The end of `dateTo` is built as 23:59:59 of that calendar day in the default
                // time zone, then converted to UTC below.
                DateTime dateToEnd = new DateTime(dateTo.getYear(), dateTo.getMonthOfYear(), dateTo.getDayOfMonth(), 23, 59, 59);
                String dateFromString = dateFromBeginning.toDateTime(DateTimeZone.UTC).toString("yyyy-MM-dd'T'HH:mm:ss'.000Z'");
                String dateToString = dateToEnd.toDateTime(DateTimeZone.UTC).toString("yyyy-MM-dd'T'HH:mm:ss'.999Z'");

                OperatorGroup dateStartCondition = OperatorGroup.clause();
                dateStartCondition = dateStartCondition.and(Poi_Table.startDate.invertProperty().greaterThanOrEq(dateFromString));
                dateStartCondition = dateStartCondition.and(Poi_Table.startDate.invertProperty().lessThanOrEq(dateToString));

                OperatorGroup dateEndCondition = OperatorGroup.clause();
                dateEndCondition = dateEndCondition.and(Poi_Table.endDate.invertProperty().greaterThanOrEq(dateFromString));
                dateEndCondition = dateEndCondition.and(Poi_Table.endDate.invertProperty().lessThanOrEq(dateToString));

                OperatorGroup dateSpanCondition = OperatorGroup.clause();
                dateSpanCondition = dateSpanCondition.and(Poi_Table.startDate.invertProperty().lessThanOrEq(dateFromString));
                dateSpanCondition = dateSpanCondition.and(Poi_Table.endDate.invertProperty().greaterThanOrEq(dateToString));

                OperatorGroup dateCondition = OperatorGroup.clause();
                // A POI matches when it starts inside the range, ends inside it, or spans all of
                // it. For a Monday to Wednesday range, events running Tuesday to Friday, Sunday to
                // Tuesday and Sunday to Friday each match one branch in that order. A POI without
                // an end date can match only through its start date.
                dateCondition = dateCondition.or(dateStartCondition).or(dateEndCondition).or(dateSpanCondition);

                request = request.and(dateCondition);
            }

            // Offset
            request = request.offset(offset);

            // Order
            if (orderBy == OrderBy.DATETIME) {
                // With a location, distance breaks ties between POIs that have the same start
                // date.
                request = request.orderBy(com.raizlabs.android.dbflow.sql.language.OrderBy.fromProperty(Poi_Table.startDate).ascending());
                if (location != null) request = request.orderBy(com.raizlabs.android.dbflow.sql.language.OrderBy.fromString("`distance_to_location`").ascending());
            }
            else if(orderBy == OrderBy.LOCATION && location != null) {
                // `LOCATION` ordering without a location adds no ORDER BY, so row order is left to
                // the database.
                request = request.orderBy(com.raizlabs.android.dbflow.sql.language.OrderBy.fromString("`distance_to_location`").ascending());
            }

            // Limit
            request = request.limit(count);

            // Log query
            Logs.debug(this, "request: " + request.getQuery());

            // Run query
            pois = request.queryList();
        }

        return pois;
    }

    /**
     * Simplified POIs, without many properties
     */
    private static Select getSimplifiedSelect() {
        // Keeps the id, position, title, photos and categories, which are the fields used when
        // only a light POI is needed.
        return new Select(Poi_Table.id,
                Poi_Table.longitude,
                Poi_Table.latitude,
                Poi_Table.title,
                Poi_Table.photos,
                Poi_Table.categories
        );
    }

}
