/*
 * Checks that RegionPrefs stores values Base64-encoded in the login_info preferences, reads them
 * back intact, falls back to fixed defaults when nothing is stored, and maps area names to their
 * codes.
 */
package app.data;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import app.TestEnv;
import app.context.ContextHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

@RunWith(RobolectricTestRunner.class)
public class RegionPrefsTest {
    private Application app;

    /**
     * A fresh application per test keeps values from one test out of the next; ContextHolder gets
     * the new app before any RegionPrefs call.
     */
    @Before
    public void setUp() {
        app = TestEnv.reset();
        new ContextHolder().init(app);
    }

    @Test
    public void valuesRoundTripThroughTheEncodedStore() {
        RegionPrefs.setCity("株洲市");
        assertEquals("株洲市", RegionPrefs.getCity());
        // Reads the raw preference to show the stored form is the standard Base64 of the UTF-8
        // bytes, not the plain text.
        String stored = app.getSharedPreferences("login_info", Context.MODE_PRIVATE).getString("UserLocalCity", null);
        assertEquals(Base64.getEncoder().encodeToString("株洲市".getBytes(StandardCharsets.UTF_8)), stored);
        // An empty value comes back empty rather than falling back to a default.
        RegionPrefs.setUserAddress("");
        assertEquals("", RegionPrefs.getUserAddress());
        assertEquals("", RegionPrefs.getPref(""));
        RegionPrefs.setLatitude(28.1357);
        RegionPrefs.setLongitude(-113.0335);
        assertEquals(28.1357, RegionPrefs.getLatitude(), 0);
        assertEquals(-113.0335, RegionPrefs.getLongitude(), 0);
    }

    @Test
    public void gettersFallBackToTheDefaults() {
        assertEquals("湖南省", RegionPrefs.getProvince());
        assertEquals("长沙市", RegionPrefs.getCity());
        assertEquals("雨花区", RegionPrefs.getDistrict());
        // The three code getters default to empty, so their concatenation is empty.
        assertEquals("", RegionPrefs.getProvinceCode() + RegionPrefs.getCityCode() + RegionPrefs.getDistrictCode());
        assertEquals(0, RegionPrefs.getLatitude(), 0);
    }

    @Test
    public void areaNamesGiveTheirCodes() {
        assertEquals("430000", RegionPrefs.regionCodeMap.get("湖南省"));
        assertEquals("430100", RegionPrefs.regionCodeMap.get("长沙市"));
        assertEquals("430111", RegionPrefs.regionCodeMap.get("雨花区"));
        // The province entry for Beijing is keyed with the province suffix added to the city name,
        // so it does not clash with the city entry below.
        assertEquals("110000", RegionPrefs.regionCodeMap.get("北京市省"));
        assertEquals("110100", RegionPrefs.regionCodeMap.get("北京市"));
    }
}
