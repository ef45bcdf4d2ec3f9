/* Stand-in for the Umeng/agoo vendor push channel (org.android.agoo), which no registry serves: only the members this app calls, written from its callers. A plain stand-in for a vendor push service: it registers nothing and logs that the channel is unavailable. */
package org.android.agoo.vivo;

import android.content.Context;
import android.util.Log;

/**
 * vivo push channel. Pushes still arrive through the Umeng channel.
 */
public class VivoRegister {

    public static void register(Context context) {
        Log.i("VivoRegister", "vivo push channel is not available on this device");
    }
}
