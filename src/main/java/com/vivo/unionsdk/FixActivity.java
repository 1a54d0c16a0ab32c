/*
 * Adds the given activity to the container obtained from the ContainerHolder singleton.
 */
package com.vivo.unionsdk;

import android.app.Activity;
import com.vivo.unionsdk.core.ContainerHolder;

public class FixActivity {
    public static void fix(Activity activity) {
        ContainerHolder.getInstance().getContainer().add(activity);
    }
}
