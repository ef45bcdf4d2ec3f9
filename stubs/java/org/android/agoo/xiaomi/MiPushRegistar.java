/* Stand-in for the Umeng/agoo vendor push channel (org.android.agoo), which no registry serves: only the members this app calls, written from its callers. A plain stand-in for a vendor push service: it registers nothing and logs that the channel is unavailable. */
package org.android.agoo.xiaomi;

import android.content.Context;
import android.util.Log;

/**
 * Xiaomi push channel. Pushes still arrive through the Umeng channel.
 */
public class MiPushRegistar {

    public static void register(Context context, String appId, String appKey) {
        Log.i("MiPushRegistar", "Xiaomi push channel is not available on this device");
    }
}
