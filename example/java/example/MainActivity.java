package example;

import app.flutter.MapPlugin;
import app.flutter.platform.PermissionRegistrar;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;

/**
 * The app's part of a Flutter app that loads the plug-in, as its MainActivity does: the plug-in is
 * attached to the engine, then the platform view and the permissions are registered.
 */
public class MainActivity extends FlutterActivity {
    @Override
    public void configureFlutterEngine(FlutterEngine flutterEngine) {
        flutterEngine.getPlugins().add(new MapPlugin());
        PermissionRegistrar.register(flutterEngine, this);
    }
}
