/*
 * Builds the computed-routes base URL from a host, keeping its scheme, port and path; a host with
 * path segment x yields /x/api/v2/computedroutes.
 */
package fr.nornetor.core.itinerary.webservices;

import okhttp3.HttpUrl;

public class NornetorApiUrlBuilder {

    private static String server_host = "https://backend.example";

    public NornetorApiUrlBuilder(){
    }
    public NornetorApiUrlBuilder(String host){
        // The host field is static, so this changes it for every builder and each later base()
        // call.
        server_host = host;
    }

    static HttpUrl.Builder base(){
        HttpUrl url = HttpUrl.parse(server_host);
        HttpUrl.Builder builder = new HttpUrl.Builder().scheme(url.scheme()).host(url.host()).port(url.port());
        for (String pathSegment : url.pathSegments()) {
            builder = builder.addPathSegment(pathSegment);
        }
        return builder.addPathSegment("api").addPathSegment("v2").addPathSegment("computedroutes");
    }
}
