package app.loader;

import results.ResultSource;

/**
 * A cancellable load with a key and observable string results.
 */
public interface Loader {

    ResultSource<String> observe();

    void cancel();

    String getKey();

}
