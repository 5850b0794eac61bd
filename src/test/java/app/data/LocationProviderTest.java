/*
 * Runs one location request through LocationProvider with simulated device fixes. It checks that
 * the first fix reaches the callback once, is written to RegionPrefs, and ends the request.
 */
package app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import android.app.Application;

import app.TestEnv;
import app.context.ContextHolder;

import d.j.b.a.a.l.LatLng;

import example.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LocationProviderTest {

    @Test
    public void aFixIsStoredAndAnsweredOnce() {
        Application app = TestEnv.reset();
        new ContextHolder().init(app);
        LocationProvider provider = new LocationProvider(app);
        List<LatLng> answers = new ArrayList<>();
        // The second request is made while the first is still running, so its callback must not
        // fire.
        provider.requestLocation(answers::add);
        provider.requestLocation(latLng -> fail("a second start while one runs is ignored"));

        Device.fix(app, 28.2, 112.98, "湖南省", "长沙市", "岳麓区", "");
        // This fix arrives after the request has ended and changes neither the answer list nor the
        // stored coordinates.
        Device.fix(app, 30.5, 114.3, "湖北省", "武汉市", "江岸区", "");

        assertEquals(1, answers.size());
        assertEquals(28.2, answers.get(0).a, 0);
        assertEquals(112.98, answers.get(0).b, 0);
        assertEquals(28.2, RegionPrefs.getLatitude(), 0);
        assertEquals(112.98, RegionPrefs.getLongitude(), 0);
        assertFalse(provider.isStarted());
    }
}
