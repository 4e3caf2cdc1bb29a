/*
 * Pairs a string key with an object value; both fields are public and can be changed.
 */
package app.model;

public class KeyValue {
    public String key;
    public Object value;

    public KeyValue(String key, Object value) {
        this.key = key;
        this.value = value;
    }
}
