/*
 * Keeps, for each key, a list of listeners and calls them all synchronously when data is posted
 * under that key. Keys can be any object with usable equality, for example a class. register and
 * unregister are aliases for add and remove.
 */
package com.galvafen.sdk.p.manager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Hands data posted under a key to the listeners of that key, on the posting thread.
 */
public final class EventManager {

    private static final EventManager INSTANCE = new EventManager();

    /**
     * An entry's list stays in the map even when it empties, so a key never disappears once
     * registered.
     */
    private final Map<Object, List<UserInfoListener>> listeners = new HashMap<>();

    public static EventManager getInstance() {
        return INSTANCE;
    }

    public void register(Object key, UserInfoListener listener) {
        addListener(key, listener);
    }

    public void unregister(Object key, UserInfoListener listener) {
        removeListener(key, listener);
    }

    public void addListener(Object key, UserInfoListener listener) {
        List<UserInfoListener> list = listeners.get(key);
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(key, list);
        }
        // No duplicate check: registering the same listener twice makes it run twice per post.
        list.add(listener);
    }

    public void removeListener(Object key, UserInfoListener listener) {
        List<UserInfoListener> list = listeners.get(key);
        if (list != null) {
            // List.remove drops only the first match, so a listener added twice needs two
            // removals.
            list.remove(listener);
        }
    }

    @SuppressWarnings("unchecked")
    public void post(Object key, Object data) {
        // Iterates over a copy, so a listener may register or unregister during a post without a
        // ConcurrentModificationException. Listeners added during the post are not called until
        // the next one.
        List<UserInfoListener> list = listeners.containsKey(key) ? new ArrayList<>(listeners.get(key)) : new ArrayList<UserInfoListener>();
        for (UserInfoListener listener : list) {
            listener.onChanged(data);
        }
    }
}
