/*
 * Asynchronous server access for user traces: fetching a list of traces and sending a single
 * trace, with each outcome delivered through a NornetorCallback.
 */
package fr.nornetor.core.usertraces.webservices;

import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.usertraces.UserTrace;

import java.util.List;

import okhttp3.ResponseBody;

public interface UserTraceClient {

    void getUserTraces(NornetorCallback<List<UserTrace>> callback);

    void send(UserTrace trace, NornetorCallback<ResponseBody> callback);
}
