/*
 * Reads one header from a Retrofit response's raw response. Every failure is logged and then
 * thrown as a RuntimeException, so a caller gets either a non-empty value or an exception.
 */
package fr.nornetor.core.utils;

import retrofit2.Response;

public class WebServicestils {

    public static String getHeader(String header, Response response) {
        if (header == null) {
            Logs.error(WebServicestils.class, "header" + header + " is null");
            throw new RuntimeException("header" + header + " is null");
        }
        if (response == null) {
            Logs.error(WebServicestils.class, "header " + header + " can't be found : response is null)");
            throw new RuntimeException("header " + header + " can't be found : response is null)");
        }
        if (response.raw().headers() == null) {
            Logs.error(WebServicestils.class, "header " + header + " can't be found : responseHeaders is null");
            throw new RuntimeException("header " + header + " can't be found : responseHeaders is null");
        }
        String headerParam;
        // The value is only read when the header name is among the header names. A header that is
        // missing and a header whose value is empty both lead to the "not found" exception below.
        headerParam = (response.raw().headers().names().contains(header)) ? response.raw().headers().get(header) : null;
        if (Strings.isNullOrEmpty(headerParam)) {
            Logs.error(WebServicestils.class, "header:" + header + " not found in headers");
            throw new RuntimeException("header:" + header + " not found in headers");
        }
        return headerParam;
    }

}
