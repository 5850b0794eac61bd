// Stand-in for Flutter's message codec type; nothing here encodes.
package io.flutter.plugin.common;

public interface MessageCodec<T> {
}
