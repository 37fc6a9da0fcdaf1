/*
 * OkHttp interceptor that adds the client's identifying headers to every outgoing request. The
 * authorization token is read from the account manager on each call, so a later change applies to
 * the next request. The header is skipped when the token is empty.
 */
package fr.nornetor.core.common.webservices.interceptors;

import android.content.Context;

import fr.nornetor.core.NornetorSdk;
import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.utils.AppUtils;
import fr.nornetor.core.utils.Strings;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class CommonRequestInterceptor implements Interceptor {

    private Context context;
    private AccountManager accountManager;

    public CommonRequestInterceptor(Context context, AccountManager accountManager) {
        this.context = context;
        this.accountManager = accountManager;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {

        // newBuilder copies the original request, so its existing headers stay and addHeader
        // appends to them rather than replacing them.
        Request.Builder request = chain.request().newBuilder();

        if (!Strings.isNullOrEmpty(accountManager.getAuthorizationToken())) {
            request.addHeader("Authorization", accountManager.getAuthorizationToken());
        }

        request.addHeader("Source", "Android");
        request.addHeader("Api-Key", NornetorSdk.getApiKey());
        request.addHeader("Version", AppUtils.getVersion(context));
        request.addHeader("Accept","application/json");

        return chain.proceed(request.build());
    }

}
