package app;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;

import app.context.ContextHolder;
import app.context.request.NearbyMarkerLoader;
import app.flutter.DrawableIds;
import app.flutter.MapPlugin;
import app.flutter.platform.MapViewFactory;
import app.flutter.platform.PermissionRegistrar;

import d.j.b.a.a.l.BitmapDescriptorFactory;

import example.MainActivity;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * Each Robolectric test gets a new application while the project's statics live on, so tests start
 * from the state a fresh process has; then the host app starts as a Flutter app would.
 */
public final class TestEnv {
    private TestEnv() {
    }

    public static Application reset() {
        set(ContextHolder.class, "context", null);
        set(ContextHolder.class, "httpClient", null);
        set(MapPlugin.class, "channel", null);
        set(NearbyMarkerLoader.class, "markerIcon", BitmapDescriptorFactory.a(DrawableIds.ic_red_map_red3));
        MapViewFactory.sharedMapView = null;
        PermissionRegistrar.activity = null;
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return app;
    }

    /** Resets, then starts the host app, which attaches the plug-in. */
    public static MainActivity host() {
        reset();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Plays Dart: sends a channel call with key, value argument pairs and gives the answer. */
    public static Answer call(MainActivity host, String method, Object... keyValues) {
        Map<String, Object> args = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            args.put((String) keyValues[i], keyValues[i + 1]);
        }
        Answer answer = new Answer();
        host.getFlutterEngine().getDartExecutor().send("bmfb_tencen_map", new MethodCall(method, args), answer);
        return answer;
    }

    private static void set(Class<?> type, String name, Object value) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    public static class Answer implements MethodChannel.Result {
        public Object value;
        public boolean notImplemented;

        @Override
        public void success(Object result) {
            value = result;
        }

        @Override
        public void error(String code, String message, Object details) {
            value = code + ": " + message;
        }

        @Override
        public void notImplemented() {
            notImplemented = true;
        }
    }
}
