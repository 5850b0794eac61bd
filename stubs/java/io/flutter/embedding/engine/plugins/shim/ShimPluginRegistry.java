// Stand-in for Flutter's old-style plugin registry over an engine: a key is a plugin class's canonical name.
package io.flutter.embedding.engine.plugins.shim;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.PluginRegistry;

public class ShimPluginRegistry implements PluginRegistry {
    private final FlutterEngine engine;

    public ShimPluginRegistry(FlutterEngine engine) {
        this.engine = engine;
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean hasPlugin(String key) {
        try {
            return engine.getPlugins().has((Class<? extends FlutterPlugin>) Class.forName(key));
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
