package com.news.highmo.service;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.Intent;

import com.news.highmo.AppTestBase;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/** Runs the services Home starts once the app has started (startApp: splash, then the Home screen it opens). */
abstract class HomeStart extends AppTestBase {

    /** The intent of the last service of this class that was started, or null. */
    static Intent started(Class<? extends Service> service) {
        Intent found = null;
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (service.getName().equals(next.getComponent().getClassName())) {
                found = next;
            }
        }
        return found;
    }

    /** Runs the service that was started, as the system would. */
    static <T extends Service> ServiceController<T> run(Class<T> service) {
        Intent intent = started(service);
        assertNotNull(service.getSimpleName() + " started", intent);
        return Robolectric.buildService(service, intent).create().startCommand(0, 1);
    }
}
