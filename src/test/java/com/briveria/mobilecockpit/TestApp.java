package com.briveria.mobilecockpit;

import android.content.ComponentName;
import android.content.Context;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowApplication;

/**
 * The app as the tests run it (Robolectric takes Test + the manifest's application class): the
 * service binding is set up as the system does it before App starts the push SDK, whose threads
 * bind services from then on.
 */
public class TestApp extends App {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        ShadowApplication shadow = Shadows.shadowOf(this);
        // The system hands a connection the component's name, where Robolectric's default hands
        // null (the SDK logs its toString()).
        shadow.setComponentNameAndServiceForBindService(new ComponentName(this, "push"), null);
        // The system calls no onServiceDisconnected on unbindService (the SDK unbinds from there,
        // which under Robolectric's default loops forever).
        shadow.setUnbindServiceCallsOnServiceDisconnected(false);
    }
}
