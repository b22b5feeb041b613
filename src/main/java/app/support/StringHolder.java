/*
 * Mutable holder for one String, which is null unless given to the constructor or set later.
 */
package app.support;

public class StringHolder {
    public StringHolder() {}

    public StringHolder(String value) {
        this.value = value;
    }

    public String value;
}
