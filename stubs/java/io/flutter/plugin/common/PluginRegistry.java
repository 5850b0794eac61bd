// Stand-in for Flutter's old-style plugin registry.
package io.flutter.plugin.common;

public interface PluginRegistry {
    boolean hasPlugin(String key);
}
