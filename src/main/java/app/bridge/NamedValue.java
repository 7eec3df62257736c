/*
 * A request whose value is the cache key passed through the inherited format method.
 */
package app.bridge;

public final class NamedValue extends EncryptedRequest
{
    public final String cacheKey;

    public NamedValue(String name, String userId, String key) {
        super(name, userId);
        cacheKey = key;
    }

    @Override
    public final String getValue() {
        return format(cacheKey);
    }
}
