package fr.nornetor.core.pois.webservices;

import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.pois.Poi;
import fr.nornetor.core.pois.PoiCategory;
import fr.nornetor.core.pois.PoiLabel;

import java.util.List;

/**
 * Each request runs asynchronously and reports once it finishes. In the Retrofit implementation, a
 * null callback makes the result go out as a success or failed event on the bus instead.
 */
public interface PoiClient
{
    /**
     * Effectue une requête asynchrone pour la récupération des pois géovélo situés dans les limites de la zone courante.
     */
    void getPois(NornetorCallback<List<Poi>> callback);

    /**
     * Effectue une requête asynchrone pour la récupération des catégories de pois géovélo.
     * Le client envoie l'évènement "GetPoiCategoriesSuccessEvent" en cas de succès,
     * "GetPoiCategoriesFailedEvent" en cas d'échec.
     */
    void getPoiCategories(NornetorCallback<List<PoiCategory>> callback);

    /**
     * Effectue une requête asynchrone pour la récupération des labels de pois géovélo.
     * Le client envoie l'évènement "GetPoiLabelsSuccessEvent" en cas de succès,
     * "GetPoiLabelsFailedEvent" en cas d'échec.
     */
    void getPoiLabels(NornetorCallback<List<PoiLabel>> callback);
}
