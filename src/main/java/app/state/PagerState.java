/*
 * Immutable value holding a pager's current page index, stored as a StateStore.State. Equality
 * compares only that index.
 */
package app.state;

public final class PagerState implements StateStore.State {
    
    private final int currentPageIndex;
    
    public PagerState(int currentPageIndex) {
        this.currentPageIndex = currentPageIndex;
    }
    
    public final int getCurrentPageIndex() {
        return currentPageIndex;
    }
    
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof PagerState)) {
            return false;
        } else {
            PagerState state = (PagerState)other;
            return this.currentPageIndex == state.currentPageIndex;
        }
    }
    
    @Override
    public int hashCode() {
        // The index itself is the hash, so page 3 hashes to 3 and equal states always hash alike.
        return this.currentPageIndex;
    }
    
    @Override
    public String toString() {
        return "PagerState(currentPageIndex=" + this.currentPageIndex + ")";
    }
}
