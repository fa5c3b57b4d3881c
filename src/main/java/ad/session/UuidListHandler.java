package ad.session;

import java.util.concurrent.ThreadPoolExecutor;

public final class UuidListHandler implements EventListener {
    @Override
    public final void generateUuids(AdEvent message) {
        int i;
        Bundle2 data = message.data;
        int size = Json.getInt(data, "number");

        Bundle2 bundle2 = new Bundle2();
        ThreadPoolExecutor threadPoolExecutor = MainThread.executor;
        JsonArray uuids = new JsonArray();
        // A zero or negative "number" gives an empty array, and the reply below is still sent.
        for (i = 0; i < size; i++) {
            uuids.add(MainThread.nextUuid());
        }
        Json.putArray(bundle2, "uuids", uuids);
        message.response(bundle2).send();
    }
}
