package de.elvano.mgmobile;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;

import de.elvano.mgmobile.helper.Global;

import java.io.IOException;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;

/**
 * Watches connectivity broadcasts and, when a network connects, starts a background loop that
 * checks the API host until it answers. When the host answers, it posts a call on the Handler to
 * mark activities for updating. The check thread is a static field shared by all receiver
 * instances. Every broadcast that carries extras interrupts the previous check, so only the check
 * for the latest change can still mark activities.
 */
public class NetworkStateReceiver extends BroadcastReceiver {

    private Handler handler;

    // The reachability check started for the latest connectivity change, if any.
    private static Thread checkThread;

    public void onReceive(Context context, Intent intent) 
    {

        Log.d("app","Network connectivity change");
        // The Handler is created in onReceive, which runs on the main thread, so the runnable
        // posted by the check runs there.
        handler = new Handler();
        
        if (intent.getExtras() != null)
        {
            NetworkInfo ni=(NetworkInfo) intent.getExtras().get(ConnectivityManager.EXTRA_NETWORK_INFO);

            if (checkThread != null)
                checkThread.interrupt();
            
            // A connected network starts a new check; a broadcast reporting no connectivity is
            // only logged.
            if (ni != null && ni.isConnected())
            {
                Log.i("app", "Network " + ni.getTypeName() + " connected");

                Runnable r = new Runnable() {
                    
                    public void run() 
                    {
                        URL url=null;
                        try
                        {
                            // Picks the development check URL when the "useDevServer" preference
                            // is true and the regular one otherwise; the default is false.
                            url = new URL(context.getString(PreferenceManager.getDefaultSharedPreferences(context).getBoolean("useDevServer", false)
                                    ? R.string.old_network_check_url_dev : R.string.old_network_check_url));
                        }
                        catch (MalformedURLException e)
                        {
                            e.printStackTrace();
                        }
                        // One reachability attempt, then a 1 second pause, until the host answers.
                        // An interrupt ends the check without marking activities.
                        while (true) 
                        {
                            boolean isonline = isOnline(url);

                            if(isonline)
                                break;
                            
                            try
                            {
                                Thread.sleep(1000);
                            }
                            catch (InterruptedException e)
                            {
                                e.printStackTrace();
                                return;
                            }
                        }

                        handler.post(new Runnable() 
                        {
                            
                            public void run() {
                                Global.markActivitiesForUpdating();     
                            }
                        });
                    }
                };

                checkThread = new Thread(r);
                checkThread.start();
            }
            else if (intent.getExtras().getBoolean(ConnectivityManager.EXTRA_NO_CONNECTIVITY, Boolean.FALSE))
            {
                Log.d("app", "There's no network connectivity");
            }
        }
    }

    /* isOnline - Check if the host of the given URL is reachable within 5 seconds
     * @return boolean true if the host is reachable, false if not
     */
    public boolean isOnline(URL url) {
          // Resolves the URL's host and then pings it. Any lookup or I/O failure counts as
          // unreachable.
          try {
              InetAddress ipAddr = InetAddress.getByName(url.getHost());
              if (ipAddr.isReachable(5000)) {
                  return true;
              }
          } catch (UnknownHostException e) {
              e.printStackTrace();
          } catch (IOException e) {
              e.printStackTrace();
          }
          return false;
    }}
