/*
 * Stand-in for Firebase Messaging's service, as FirebaseMessagingHandler uses it: a Service whose
 * start intent's extras are the push message, handed to onMessageReceived; g(String) takes a new
 * token. There is no push server here: whatever starts the service with a message delivers it.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import c.c.b.v.s;

public class FirebaseMessagingService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.getExtras() != null) {
            onMessageReceived(new s(intent.getExtras()));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    // a new registration token
    public void g(String token) {
    }

    public void onMessageReceived(s message) {
    }
}
