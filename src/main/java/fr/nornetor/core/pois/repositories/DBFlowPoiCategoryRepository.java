/*
 * Stores POI categories with DBFlow and keeps in-memory indexes of them for quick lookups.
 * Construction calls all(), which loads the table once and builds the caches through initInMemory;
 * save replaces the table and rebuilds the caches from the new list. Only categories whose code
 * appears in the app's available-categories resource are kept in memory. The caches map each id to
 * its category and to its top-level ancestor, group categories under that ancestor, and list the
 * top-level ones; other methods read these maps without querying the database.
 */
package fr.nornetor.core.pois.repositories;

import android.content.Context;
import android.support.v4.util.LongSparseArray;

import com.raizlabs.android.dbflow.sql.language.Delete;
import com.raizlabs.android.dbflow.sql.language.Select;

import fr.nornetor.Prefs;
import fr.nornetor.core.common.IdList;
import fr.nornetor.core.common.repositories.dbflow.DBFlowTransactions;
import fr.nornetor.core.pois.Poi;
import fr.nornetor.core.pois.PoiCategory;
import fr.nornetor.core.utils.Logs;
import fr.nornetor.core.utils.PoiCategoryCodes;
import fr.nornetor.core.utils.Strings;
import fr.geovelotours.R;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class DBFlowPoiCategoryRepository implements PoiCategoryRepository {

    protected Context context;

    public DBFlowPoiCategoryRepository(Context context) {
        super();
        this.context = context;
        // Builds the caches right away, so methods that read the maps directly work after
        // construction.
        all();
    }

    @Override
    public PoiCategory get(String id) {
        // A non-numeric or null id makes parseLong throw NumberFormatException; an id that isn't
        // cached gives null.
        return allMapped.get(Long.parseLong(id));
    }

    @Override
    public void save(List<PoiCategory> poiCategories) {
        Logs.method(this, "poiCategories: " + (poiCategories != null ? poiCategories.size() : "null"));
        // suppression de toutes les catégories
        new Delete().from(PoiCategory.class).execute();
        // enregistrement des catégories passées en argument
        if (poiCategories != null) {
            // Inserts the list in batches of 100 items.
            DBFlowTransactions.batch(100, poiCategories, null);
            // Caches are rebuilt from the list passed in, not re-read from the table; a null list
            // leaves the table empty but the previous caches in place.
            initInMemory(poiCategories);
            // mémorisation de la date de rafraichissement des catégories
            Prefs.editLong(context, "poi_category_date_last_refresh", new DateTime().getMillis());
        }
    }

    /**
     * Caches filled by initInMemory and null until it first runs: top ancestor per id, categories
     * grouped by top ancestor, top-level categories, all kept categories, and lookup by id.
     */
    private LongSparseArray<PoiCategory> highestParents = null;
    private LongSparseArray<List<PoiCategory>> children = null;
    private List<PoiCategory> mainCategories = null;
    private List<PoiCategory> allList = null;
    private LongSparseArray<PoiCategory> allMapped = null;

    public void initInMemory(List<PoiCategory> poiCategories) {

        // Codes listed in the app's available_poi_categories array decide which categories are
        // kept.
        List<PoiCategoryCodes.Code> availableCodes = PoiCategoryCodes.Code.fromStrings(context.getResources().getStringArray(R.array.available_poi_categories));

        allList = new ArrayList<>();
        for (PoiCategory poiCategory : poiCategories) {
            // A code that isn't a Code constant makes valueOf throw IllegalArgumentException, and
            // a null code throws NullPointerException; either way the category is logged and left
            // out.
            try {
                if (availableCodes.contains(PoiCategoryCodes.Code.valueOf(poiCategory.code))) {
                    allList.add(poiCategory);
                }
            } catch (IllegalArgumentException | NullPointerException e) {
                Logs.warn(this, "unknown category code: " + poiCategory.code);
            }
        }

        // Built before highestParents because highestParent climbs through get, which reads
        // allMapped.
        allMapped = new LongSparseArray<>();
        for (PoiCategory poiCategory : allList) {
            allMapped.put(poiCategory.id, poiCategory);
        }

        // fill highestParents list
        highestParents = new LongSparseArray<>();
        for (PoiCategory poiCategory : allList) {
            // A top-level category maps to itself; one whose parent chain reaches an id not in
            // allMapped maps to null.
            PoiCategory parent = highestParent(poiCategory);
            highestParents.put(poiCategory.id, parent);
        }

        // fill children
        children = new LongSparseArray<>();
        // Groups each category, top-level ones included, under its top ancestor; e.g. with A
        // top-level and B, C whose parent is A, the group for A holds A, B and C.
        for (PoiCategory poiCategory : allList) {
            PoiCategory parent = highestParent(poiCategory);
            if (parent != null) {
                List<PoiCategory> childrenOfMyParent = children.get(parent.id);
                if (childrenOfMyParent == null) {
                    childrenOfMyParent = new ArrayList<>();
                    children.put(parent.id, childrenOfMyParent);
                }
                if (!childrenOfMyParent.contains(poiCategory.id)) {
                    childrenOfMyParent.add(poiCategory);
                }
            }
        }

        // fill mainCategories list
        mainCategories = new ArrayList<>();
        for (PoiCategory poiCategory : allList) {
            // Only a null parent marks a main category here, while highestParent also treats an
            // empty-string parent as having no parent.
            if (poiCategory.parent == null) {
                mainCategories.add(poiCategory);
            }
        }
    }

    @Override
    public List<PoiCategory> all() {
        Logs.method(this);
        // Queries the table only while no cache exists; after that the cached list is returned
        // until save rebuilds it.
        if (allList == null) {
            List<PoiCategory> poiCategories = new Select().from(PoiCategory.class).queryList();
            initInMemory(poiCategories);
        }
        return allList;
    }

    @Override
    public List<PoiCategory> mainCategories() {
        Logs.method(this);
        // Returns the cached list itself, so changes made by callers alter the cache.
        return mainCategories;
    }

    @Override
    public IdList getEnabledMainCategoriesIds() {
        Logs.method(this);
        IdList categories = new IdList();

        for (PoiCategory mainCategory : mainCategories()) {
            // Each main category is switched by a boolean preference keyed "show_" plus its code.
            if (Prefs.getBoolean(context, "show_" + mainCategory.code)) {
                categories.add(mainCategory.id);

                // ajouter tous les enfants de la catégorie principale activée

                List<PoiCategory> childrenList = children.get(mainCategory.id);
                for (PoiCategory child : childrenList) {
                    categories.add(child.id);
                }

            }
        }

        return categories;
    }

    @Override
    public List<PoiCategory> getFromIds(List<Long> ids) {
        List<PoiCategory> result;
        // Null and empty ids both give a new empty list; only the log message differs.
        if (ids == null) {
            Logs.warn(this, "ids is null");
            result = new ArrayList<>();
        } else {
            if (ids.size() == 0) {
                Logs.warn(this, "ids is empty");
                result = new ArrayList<>();
            } else {
                result = new ArrayList<>();
                for (Long id : ids) {
                    // Ids not in the cache add null entries, keeping the result in input order.
                    result.add(allMapped.get(id));
                }
            }
        }
        return result;
    }

    @Override
    public List<Poi> filterByMainCategory(PoiCategory mainCategory, List<Poi> pois) {
        Logs.method(this);

        List<Poi> filteredPois = new ArrayList<>();

        // A null category or POI list gives an empty result.
        if (mainCategory != null && pois != null) {
            for (Poi poi : pois) {
                for (Long poiCategoryId : poi.categories) {
                    if (poiCategoryId != null) {
                        // Compares each POI category through its top ancestor; when that lookup
                        // gives null, the raw id is compared instead.
                        PoiCategory poiMainCategory = highestParent(poiCategoryId);
                        if (poiMainCategory != null) {
                            poiCategoryId = poiMainCategory.id;
                        }
                        if (poiCategoryId != null && poiCategoryId.equals(mainCategory.id)) {
                            filteredPois.add(poi);
                            // Stops at the first match so each POI is added at most once.
                            break;
                        }
                    }
                }
            }
        }

        return filteredPois;
    }

    @Override
    public PoiCategory highestParent(Long categoryId) {
        Logs.method(this);
        // Only cached categories are found; an id dropped by the available-codes filter or unknown
        // gives null.
        return highestParents.get(categoryId);
    }

    private PoiCategory highestParent(PoiCategory poiCategory) {
        PoiCategory current;

        if (poiCategory == null) {
            current = null;
        } else if (Strings.isNullOrEmpty(poiCategory.parent)) {
            current = poiCategory;
        } else {
            current = poiCategory;

            // remonter jusqu'à la catégorie sans parent
            do {
                // Climbs one level per pass through get, ending at a category without parent, or
                // at null when a parent id isn't cached.
                current = get(current.parent);
            } while (current != null && !Strings.isNullOrEmpty(current.parent));

        }

        return current;
    }

    @Override
    public List<PoiCategory> getRelatedCategories(PoiCategory poiCategory) {
        // Returns the cached group of the top ancestor itself, adding the ancestor if absent, so
        // callers receive and can modify that shared list.
        PoiCategory parentCategory = highestParent(poiCategory.id);
        List<PoiCategory> poiCategories = children.get(parentCategory.id);
        if (!poiCategories.contains(parentCategory)) {
            poiCategories.add(parentCategory);
        }
        return poiCategories;
    }

    @Override
    public List<PoiCategory> getNonEmptyMainCategories() {
        List<PoiCategory> nonEmptyMainCategories = new ArrayList<>();
        // Ids of categories that have POIs, read from preferences under this key; when none is
        // stored the result is empty.
        IdList categoriesInDatabase = (IdList) Prefs.getObject(context, "poi_categories_in_database", IdList.class);

        if (categoriesInDatabase != null) {
            List<PoiCategory> mainCategories = mainCategories();
            for (PoiCategory mainCategory : mainCategories) {
                boolean mainCategoryHasPois = false;
                if (categoriesInDatabase.contains(mainCategory)) {
                    mainCategoryHasPois = true;
                } else {
                    // A main category also counts as non-empty when any stored id climbs to it;
                    // e.g. a stored id of B, whose parent is A, marks A.
                    for (Long categoryInDatabase : categoriesInDatabase) {
                        PoiCategory mainCat = this.highestParent(categoryInDatabase);
                        if (mainCat != null) {
                            if (mainCat.id.equals(mainCategory.id)) {
                                mainCategoryHasPois = true;
                                break;
                            }
                        }
                    }
                }

                if (mainCategoryHasPois) {
                    nonEmptyMainCategories.add(mainCategory);
                }
            }
        }

        return nonEmptyMainCategories;
    }

    @Override
    public PoiCategory getFromCode(PoiCategoryCodes.Code code) {
        PoiCategory result = null;

        List<PoiCategory> poiCategories = all();
        for (PoiCategory poiCategory : poiCategories) {
            // valueOf would throw for an unknown code, but initInMemory already left such
            // categories out of the cache.
            if (PoiCategoryCodes.Code.valueOf(poiCategory.code) == code) {
                result = poiCategory;
                break;
            }
        }

        return result;
    }
}
