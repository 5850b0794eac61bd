/*
 * Drives the plug-in end to end under Robolectric, the way a Flutter app would. play starts a
 * local server standing in for the backend and the route service, launches MainActivity and
 * creates the MapView platform view. It then replays the calls file line by line: a "fix" line
 * goes through Device.fix, and any other line is sent as a channel call. After each line the main
 * looper runs for 300 ms. Then the test prints the new messages to Dart, any screen the plug-in
 * started (through show) and the shared map, but only when the map's text has changed.
 */
package example;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import app.data.AppConstants;
import app.flutter.platform.MapViewFactory;

import com.melsanor.map.app.ui.widget.TencentMapView;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import lib.mapkit.core.flutter.R;
import localserver.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

/**
 * Plays a Flutter app that loads the plug-in: MainActivity attaches it, then, as the Dart code
 * would, the MapView platform view is shown and the channel calls of the calls file (-Dcalls) are
 * sent. The local server answers for the backend (customers of -Dcustomers) and the route service.
 * Prints each result, what the plug-in sends back to Dart, and what the maps hold.
 */
@RunWith(RobolectricTestRunner.class)
public class FlutterAppExample {

    @Test
    public void play() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Grants the permissions up front, so any check the plug-in makes for location or storage
        // access finds them already granted.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The customers system property names the JSON file the server returns as customers; if
        // the property is unset, new File(null) throws a NullPointerException before the server
        // starts.
        LocalServer server = LocalServer.start(new File(System.getProperty("customers")));
        // The route URL is redirected before any call is sent, so route requests made during the
        // replay reach the local server.
        AppConstants.ROUTE_URL = server.url("/ws/direction/v1/driving/");
        try {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            DartExecutor dart = activity.getFlutterEngine().getDartExecutor();
            // Flutter normally creates the MapView when Dart shows it; here it is created by hand
            // with id 0 and no creation arguments, and getView builds its view.
            activity.getFlutterEngine().getPlatformViewsController().createView(activity, "MapView", 0, null).getView();
            // Holds the map text printed last, so the map is printed only when it differs; the
            // empty start means the first non-empty map always prints.
            String shown = "";
            for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")))) {
                // A blank line splits to a single empty word, so blank lines and lines starting
                // with # are both skipped by the next check.
                String[] words = line.trim().split("\\s+");
                if (words[0].isEmpty() || words[0].startsWith("#")) {
                    continue;
                }
                Map<String, Object> args = new HashMap<>();
                for (int i = 1; i < words.length; i++) {
                    // Each argument is key=value, split at the first '=' only, so values may
                    // contain '='; a word with no '=' has no pair[1] and throws. {server} becomes
                    // the server's base URL, so "url={server}/api/nearby" becomes server.url("")
                    // followed by "/api/nearby".
                    String[] pair = words[i].split("=", 2);
                    args.put(pair[0], pair[1].replace("{server}", server.url("")));
                }
                System.out.println("> " + line.trim());
                // Records how many messages already went to Dart, so that only the ones caused by
                // this line are printed below.
                int sent = dart.toDart.size();
                // Every argument is a string, so latitude and longitude are parsed here; a missing
                // one makes parseDouble(null) throw.
                if (words[0].equals("fix")) {
                    Device.fix(app, Double.parseDouble((String) args.get("latitude")),
                            Double.parseDouble((String) args.get("longitude")), (String) args.get("province"),
                            (String) args.get("city"), (String) args.get("district"), (String) args.get("address"));
                } else {
                    // Any other first word is taken as the method name on the plug-in's channel,
                    // and Printer prints the plug-in's reply.
                    dart.send("bmfb_tencen_map", new MethodCall(words[0], args), new Printer());
                }
                // The condition is never true, so settle always runs the main looper for the whole
                // 300 ms, which gives asynchronous answers time to arrive.
                Device.settle(() -> false, 300);
                for (MethodCall call : dart.toDart.subList(sent, dart.toDart.size())) {
                    System.out.println("  to Dart: " + call);
                }
                // getNextStartedActivity removes the intent it returns, so each started screen is
                // shown exactly once.
                Intent started = shadowOf(app).getNextStartedActivity();
                if (started != null) {
                    show(started);
                }
                if (MapViewFactory.sharedMapView != null && !shown.equals(MapViewFactory.sharedMapView.getMap().toString())) {
                    shown = MapViewFactory.sharedMapView.getMap().toString();
                    // The (?m)^ pattern matches the start of every line, so each line of the map's
                    // text is indented by four spaces.
                    System.out.println("  the map holds:\n" + shown.replaceAll("(?m)^", "    "));
                }
            }
        } finally {
            // Stops the server even when a line throws partway through the file.
            server.stop();
        }
    }

    /** Launches a screen that the plug-in started, as Android would, and prints its map. */
    private static void show(Intent intent) throws ClassNotFoundException {
        // The intent's component names the screen's class; asSubclass throws if that class is not
        // an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(type, intent).setup();
        // Gives the new screen 500 ms of main-looper time to load before its map is read.
        Device.settle(() -> false, 500);
        // Expects the started layout to contain a TencentMapView with the id mapView; if it has
        // none, the next line throws.
        TencentMapView mapView = screen.get().findViewById(R.id.mapView);
        System.out.println("  started " + type.getSimpleName() + ", whose map holds:\n"
                + mapView.getMap().toString().replaceAll("(?m)^", "    "));
        // Takes the screen through pause, stop and destroy, so it does not stay alive while later
        // lines run.
        screen.pause().stop().destroy();
    }

    /**
     * Prints each reply on one line starting with "<"; for an error, only the code and message are
     * printed and the details are dropped.
     */
    private static class Printer implements MethodChannel.Result {
        @Override
        public void success(Object result) {
            System.out.println("< " + result);
        }

        @Override
        public void error(String code, String message, Object details) {
            System.out.println("< error " + code + ": " + message);
        }

        @Override
        public void notImplemented() {
            System.out.println("< not implemented");
        }
    }
}
