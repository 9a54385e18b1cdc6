package app.state;

import java.util.Map;

/*
 * State store of screen states that are used to save data, for example a scroll position.
 *
 * @property id Id of the store of states.
 * @property states States by key. */
public class StateStore {
    private final long id;
    private final Map<String, State> states;
    
    StateStore(long id) {
        this(id, new androidx.collection.ArrayMap<>());
    }
    
    StateStore(long id, Map<String, State> states) {
        this.id = id;
        this.states = states;
    }
    
    /**
     * Unchecked cast. Asking for the wrong State subtype fails at the caller's assignment, not
     * here. A key with no entry gives null.
     */
    public <T extends State> T get(String key) {
        return (T) states.get(key);
    }
    
    Map<String, State> getStates() {
        return states;
    }
    
    public long getId() {
        return id;
    }
    
    /**
     * A later put under the same key replaces the earlier state.
     */
    public <T extends State> void put(String key, T state) {
        states.put(key, state);
    }
    
    /* State to save.*/
    public interface State {
    }
}
