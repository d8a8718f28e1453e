/*
 * Exposes one value of any type together with the String key that names it.
 */
package app.provider;

public interface ValueProvider {

    String getKey();

    Object getValue();
}
