/*
 * Checks that FixActivity.fix puts the given activity into the container held by the
 * ContainerHolder singleton.
 */
package com.vivo.unionsdk;

import static org.junit.Assert.assertTrue;

import com.obvavo.vivoAdapter.ad.AdTestSupport;
import com.vivo.unionsdk.core.ContainerHolder;

import org.junit.Test;

public class FixActivityTest extends AdTestSupport {

    @Test
    public void fix_putsTheActivityIntoVivosContainer() {
        FixActivity.fix(activity);
        assertTrue(ContainerHolder.getInstance().getContainer().contains(activity));
    }
}
