package store;

/**
 * A store shown in the home list.
 */
public class Store {
}
