/*
 * Checks under Robolectric that R.string.app_name, the id compiled into this test, resolves back
 * to the resource name qualified by the application package, so the committed ids agree with the
 * linked resources.
 */
package cyvonix.ddtank.origin.twhk.my;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;
import org.robolectric.RuntimeEnvironment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppResourcesTest {
    @Test
    public void committedIdsNameTheirResourcesInTheLinkedPackage() {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        assertEquals("cyvonix.ddtank.origin.twhk.my:string/app_name", res.getResourceName(R.string.app_name));
    }
}
