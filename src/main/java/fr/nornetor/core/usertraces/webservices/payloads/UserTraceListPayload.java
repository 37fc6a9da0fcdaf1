/*
 * JSON list of trace payloads that converts itself into UserTrace objects, keeping their order and
 * skipping any entry whose conversion yields null.
 */
package fr.nornetor.core.usertraces.webservices.payloads;

import fr.nornetor.core.usertraces.UserTrace;

import java.util.ArrayList;
import java.util.List;

public class UserTraceListPayload extends ArrayList<UserTracePayload> {

    public List<UserTrace> toUserTraces() {
        List<UserTrace> list = new ArrayList<>();
        for (UserTracePayload payload : this) {
            UserTrace object = payload.toUserTrace();
            if (object != null) {
                list.add(object);
            }
        }
        return list;
    }
}
