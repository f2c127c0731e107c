/*
 * Base for services that handle each start request in turn on one background thread. onCreate
 * starts a LooperThread and binds a ServiceHandler to its looper. onStart queues each intent with
 * its start id, the handler calls onHandleIntent and then stopSelf, and onDestroy quits the
 * looper.
 */
package com.gallevia.mobilenoter.sync.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

public abstract class IntentService extends Service {

    private volatile Looper looper;
    private volatile ServiceHandler handler;
    private String threadName = null;
    /**
     * Passed to LooperThread as the Thread stack-size argument; the constructor always overwrites
     * this default.
     */
    private long workerTimeout = 640000L;
    /**
     * When true, onStartCommand asks the system to redeliver an intent if the process dies before
     * handling it.
     */
    private boolean redeliver;

    public IntentService(String name, long timeout) {
        threadName = name;
        workerTimeout = timeout;
    }

    public final void setRedeliver(boolean enabled) {
        redeliver = enabled;
    }

    protected abstract void onHandleIntent(Intent intent);

    /**
     * Called when the service is created, and starts the worker thread
     */
    @Override
    public void onCreate() {
        super.onCreate();
        LooperThread localLooperThread = new LooperThread("IntentService[" + threadName + "]", workerTimeout);
        localLooperThread.start();
        // getLooper runs only after start, so it waits for the worker's looper rather than
        // returning null for an unstarted thread.
        looper = localLooperThread.getLooper();
        handler = new ServiceHandler(looper);
    }

    /**
     * Queues the intent for the worker thread
     */
    @Override
    public void onStart(Intent intent, int startId) {
        Message msg = handler.obtainMessage();
        msg.arg1 = startId;
        msg.obj = intent;
        handler.sendMessage(msg);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        onStart(intent, startId);
        return redeliver ? START_REDELIVER_INTENT : START_NOT_STICKY;
    }

    /**
     * Stops the worker thread's looper
     */
    @Override
    public void onDestroy() {
        looper.quit();
    }

    /**
     * Binding is not supported
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Passes queued intents to onHandleIntent on the worker thread
     */
    private final class ServiceHandler extends Handler {

        private IntentService service;

        public ServiceHandler(Looper looper) {
            super(looper);
            service = IntentService.this;
        }

        @Override
        public final void handleMessage(Message msg) {
            service.onHandleIntent((Intent) msg.obj);
            // stopSelf with this start id stops the service only if no newer start request has
            // arrived.
            service.stopSelf(msg.arg1);
        }
    }

}
