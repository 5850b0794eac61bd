package app.data;

/**
 * Told when a keyed load starts and ends. A success or an error also ends the load, so a listener
 * that only cares about start and end implements just those two.
 */
public interface LoadingListener {
    void onLoadStart(String loadingKey);

    void onLoadEnd(String loadingKey);

    default void onSuccess(String loadingKey) {
        onLoadEnd(loadingKey);
    }

    default void onError(String loadingKey) {
        onLoadEnd(loadingKey);
    }
}
