// Stand-in for Google App Indexing (play-services-appindexing), which no registry serves: starts
// and ends views of actions; nothing is sent, the actions started and not yet ended are kept.
package com.google.android.gms.appindexing;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AppIndexApi {
    private final List<Action> inProgress = Collections.synchronizedList(new ArrayList<Action>());

    AppIndexApi() {
    }

    /**
     * The client is ignored and the result is always an immediate success, while the library sends
     * the action through the client.
     */
    public PendingResult<Status> start(GoogleApiClient client, Action action) {
        inProgress.add(action);
        return PendingResults.immediatePendingResult(Status.RESULT_SUCCESS);
    }

    public PendingResult<Status> end(GoogleApiClient client, Action action) {
        inProgress.remove(action);
        return PendingResults.immediatePendingResult(Status.RESULT_SUCCESS);
    }
}
