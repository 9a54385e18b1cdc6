/*
 * Immutable value holding a gallery's visible item index and scroll offset, stored as a
 * StateStore.State so the position can be restored later. Two instances are equal only when both
 * fields match.
 */
package app.state;

public final class GalleryState implements StateStore.State {
    private final int visibleItemIndex;
    private final int scrollOffset;
    
    public GalleryState(int visibleItemIndex, int scrollOffset) {
        this.visibleItemIndex = visibleItemIndex;
        this.scrollOffset = scrollOffset;
    }
    
    public final int getScrollOffset() {
        return this.scrollOffset;
    }
    
    public final int getVisibleItemIndex() {
        return this.visibleItemIndex;
    }
    
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof GalleryState)) {
            return false;
        } else {
            GalleryState state = (GalleryState)other;
            if (this.visibleItemIndex != state.visibleItemIndex) {
                return false;
            } else {
                return this.scrollOffset == state.scrollOffset;
            }
        }
    }
    
    @Override
    public int hashCode() {
        // Combines the two fields with multiplier 31, so index 2 and offset 10 give 72. Equal
        // states always hash alike, and int overflow only wraps.
        return this.visibleItemIndex * 31 + this.scrollOffset;
    }
    
    @Override
    public String toString() {
        return "GalleryState(visibleItemIndex=" + this.visibleItemIndex + ", scrollOffset=" + this.scrollOffset + ")";
    }
}
