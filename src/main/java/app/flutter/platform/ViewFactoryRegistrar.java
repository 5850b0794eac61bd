package app.flutter.platform;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.plugins.shim.ShimPluginRegistry;
import io.flutter.plugin.common.PluginRegistry;
import io.flutter.plugin.common.StandardMessageCodec;
import io.flutter.plugin.platform.PlatformViewRegistry;

// Registers the view factory for the map view unless this registrar is already known to the engine.
public final class ViewFactoryRegistrar {
  public static void registerViews(FlutterEngine flutterEngine) {
    // The class's canonical name is the key looked up in the shim registry.
    final String key = ViewFactoryRegistrar.class.getCanonicalName();
    final PluginRegistry registry = new ShimPluginRegistry(flutterEngine);
    if (registry.hasPlugin(key)) {
      return;
    }

    // The Dart side must ask for the exact view type "MapView"; the registry refuses a second
    // factory under a name already taken.
    PlatformViewRegistry viewRegistry = flutterEngine.getPlatformViewsController().getRegistry();

    // Registering the view factory for the map view.
    viewRegistry.registerViewFactory("MapView", new MapViewFactory(new StandardMessageCodec()));
  }
}
