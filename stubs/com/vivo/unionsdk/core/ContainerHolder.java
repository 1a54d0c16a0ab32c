// Stand-in for vivo's game SDK (a sign-in and payment service, not rebuilt): only what FixActivity calls.
package com.vivo.unionsdk.core;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The game SDK's container of the Activities it works with.
 */
public class ContainerHolder {

    private static final ContainerHolder INSTANCE = new ContainerHolder();

    private final List<Activity> container = new ArrayList<>();

    public static ContainerHolder getInstance() {
        return INSTANCE;
    }

    public List<Activity> getContainer() {
        return container;
    }
}
