// Stand-in for com.adobe.marketing.mobile.edge.identity.IdentityMap (analytics SDK, edge identity):
// identity items by namespace; an item replaces the one with the same id in its namespace.
package com.adobe.marketing.mobile.edge.identity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class IdentityMap {
    private final Map<String, List<IdentityItem>> items = new LinkedHashMap<>();

    /**
     * The namespace is not checked, so a null or empty one becomes a key, whereas the SDK logs and
     * ignores such an item.
     */
    public synchronized void addItem(IdentityItem item, String namespace) {
        List<IdentityItem> list = items.computeIfAbsent(namespace, key -> new ArrayList<>());
        list.removeIf(known -> known.getId().equals(item.getId()));
        list.add(item);
    }

    public synchronized List<IdentityItem> getIdentityItemsForNamespace(String namespace) {
        List<IdentityItem> list = items.get(namespace);
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    synchronized void addAll(IdentityMap other) {
        for (Map.Entry<String, List<IdentityItem>> entry : other.copyItems().entrySet()) {
            for (IdentityItem item : entry.getValue()) {
                addItem(item, entry.getKey());
            }
        }
    }

    synchronized void removeItem(IdentityItem item, String namespace) {
        List<IdentityItem> list = items.get(namespace);
        if (list != null) {
            list.removeIf(known -> known.getId().equals(item.getId()));
            if (list.isEmpty()) {
                items.remove(namespace);
            }
        }
    }

    synchronized IdentityMap copy() {
        IdentityMap copy = new IdentityMap();
        copy.addAll(this);
        return copy;
    }

    private synchronized Map<String, List<IdentityItem>> copyItems() {
        Map<String, List<IdentityItem>> copy = new LinkedHashMap<>();
        for (Map.Entry<String, List<IdentityItem>> entry : items.entrySet()) {
            copy.put(entry.getKey(), new ArrayList<>(entry.getValue()));
        }
        return copy;
    }
}
