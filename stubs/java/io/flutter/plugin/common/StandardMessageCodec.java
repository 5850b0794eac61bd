// Stand-in for Flutter's standard message codec; nothing here encodes.
package io.flutter.plugin.common;

public class StandardMessageCodec implements MessageCodec<Object> {
}
