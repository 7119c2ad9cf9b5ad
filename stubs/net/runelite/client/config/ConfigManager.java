// Stand-in for the client, no part of the plugin: keeps the user's settings and answers a settings
// interface with them, each setting falling back to its method's default.
package net.runelite.client.config;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

public class ConfigManager {
    private final Map<String, String> values = new HashMap<>();

    public void setConfiguration(String group, String key, Object value) {
        values.put(group + "." + key, String.valueOf(value));
    }

    @SuppressWarnings("unchecked")
    public <T extends Config> T getConfig(Class<T> type) {
        String group = type.getAnnotation(ConfigGroup.class).value();
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            ConfigItem item = method.getAnnotation(ConfigItem.class);
            String value = item == null ? null : values.get(group + "." + item.keyName());
            return value == null ? InvocationHandler.invokeDefault(proxy, method, args) : convert(value, method.getReturnType());
        });
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object convert(String value, Class<?> type) {
        if (type.isEnum()) {
            return Enum.valueOf((Class<Enum>) type, value);
        }
        if (type == boolean.class) {
            return Boolean.parseBoolean(value);
        }
        // Any other return type gets the raw string in this stub, unlike RuneLite, whose manager
        // also converts types such as long, double, Color and Duration.
        if (type == int.class) {
            return Integer.parseInt(value);
        }
        return value;
    }
}
