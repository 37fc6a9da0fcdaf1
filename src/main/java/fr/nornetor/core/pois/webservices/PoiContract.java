package fr.nornetor.core.pois.webservices;

import fr.nornetor.core.pois.webservices.payloads.PoiCategoryListPayload;
import fr.nornetor.core.pois.webservices.payloads.PoiLabelListPayload;
import fr.nornetor.core.pois.webservices.payloads.PoiListPayload;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Retrofit endpoints, with paths relative to the base URL of the Retrofit instance.
 */
public interface PoiContract
{
    /**
     * Récupère les pois situés dans les limites données.
     * @return Les pois situés dans les limites données.
     */
    @GET("api/v1/pois")
    Call<PoiListPayload> getPoisInBounds(
            @Query("west") Double west,
            @Query("east") Double east,
            @Query("north") Double north,
            @Query("south") Double south
    );

    /**
     * Récupère les catégories de pois.
     */
    @GET("api/v1/poi_categories")
    Call<PoiCategoryListPayload> getPoiCategories();
    /**
     * Récupère les labels de pois.
     */
    @GET("api/v1/poi_labels")
    Call<PoiLabelListPayload> getPoiLabels();
}
