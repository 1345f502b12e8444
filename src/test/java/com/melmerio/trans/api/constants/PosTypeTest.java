/*
 * PosType.get reads an Android system property and returns the given default when it is unset.
 * ShadowSystemProperties sets both properties under Robolectric. With ro.product.factory set to
 * "generic", the model must be A90_S.
 */
package com.melmerio.trans.api.constants;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemProperties;

@RunWith(RobolectricTestRunner.class)
public class PosTypeTest {
    @Test
    public void getReadsASystemPropertyAndPicksTheModel() {
        ShadowSystemProperties.override("ro.product.factory", "generic");
        ShadowSystemProperties.override("ro.test.postype", "A90 unit");
        assertEquals("A90 unit", PosType.get("ro.test.postype", "none"));
        assertEquals("none", PosType.get("ro.test.absent", "none"));
        // Not a melmerio factory build: the S model, whose native library loads.
        assertEquals(PosType.A90_S, PosType.model);
    }
}
