/*
 * Stand-in for the Getui push SDK's PushManager: no push server here. initialize starts the app's
 * push service, registerPushIntentService names the service that receives messages, and
 * deliverMessage hands a message to it (as the server would) while the push service is running.
 */
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();
    private Class<? extends GTIntentService> intentService;
    private boolean running;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public <T extends Service> void initialize(Context context, Class<T> userServiceClass) {
        context.startService(new Intent(context, userServiceClass));
        running = true;
    }

    public <T extends GTIntentService> void registerPushIntentService(Context context, Class<T> userIntentService) {
        intentService = userIntentService;
    }

    public boolean bindAlias(Context context, String alias) {
        return true;
    }

    public boolean unBindAlias(Context context, String alias, boolean isSelf) {
        return true;
    }

    public void stopService(Context context) {
        running = false;
    }

    /** Starts the registered intent service with the payload; false when push is stopped or no service is registered. */
    public boolean deliverMessage(Context context, byte[] payload) {
        if (!running || intentService == null) {
            return false;
        }
        context.startService(new Intent(context, intentService).putExtra(GTIntentService.EXTRA_PAYLOAD, payload));
        return true;
    }
}
