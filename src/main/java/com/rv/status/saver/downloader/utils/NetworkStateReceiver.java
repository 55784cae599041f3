/*
 * Turns connectivity broadcasts into available or unavailable calls on a set of registered
 * listeners. It keeps the last known state in isConnected, which starts unknown. The state is
 * replayed to every listener after each broadcast, or to a single listener on request.
 */
package com.rv.status.saver.downloader.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.HashSet;
import java.util.Set;

public class NetworkStateReceiver extends BroadcastReceiver {

    public Set<ConnectivityListener> listeners;
    /**
     * A null value means no broadcast has set the state yet, and while it is null notifyListener
     * does nothing.
     */
    public Boolean isConnected = null;
    public interface ConnectivityListener {
        public void onNetworkAvailable();
        public void onNetworkUnavailable();
    }

    public NetworkStateReceiver() {
        listeners = new HashSet<ConnectivityListener>();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts without extras are ignored, so they leave the state and listeners untouched.
        if(intent==null || intent.getExtras()==null)
            return;

        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo basicInfo = connMgr.getActiveNetworkInfo();
        if (basicInfo != null && basicInfo.getState() == NetworkInfo.State.CONNECTED) {
            isConnected = true;
        } else if (intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, Boolean.FALSE)) {
            isConnected = false;
        }

        // Listeners are held in a HashSet, so one listener added twice is notified once.
        for (ConnectivityListener lst : listeners)
            notifyListener(lst);
    }

    public final void notifyListener(ConnectivityListener lst) {
        if(isConnected==null || lst==null)
            return;

        if(isConnected)
            lst.onNetworkAvailable();
        else lst.onNetworkUnavailable();
    }
}
