package event;

import java.util.Map;

/**
 * One logged event in a batch: its name and parameters.
 */
public class EventItem {
    private final String name;
    private final Map<String, Object> params;

    public EventItem(String name, Map<String, Object> params) {
        this.name = name;
        this.params = params;
    }
}
