/*
 * Contract for a load that can be cancelled and is identified by a string key.
 */
package app.loader;


public interface Loader {


    void cancel();

    String getKey();

}
