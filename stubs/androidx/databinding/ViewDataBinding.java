package androidx.databinding;

import android.view.View;

/**
 * Stand-in for the data binding runtime's base binding (the runtime is not served here): holds the
 * root view and runs the subclass's bindings when asked.
 */
public abstract class ViewDataBinding {
    private final View root;

    protected ViewDataBinding(DataBindingComponent component, View root) {
        this.root = root;
    }

    public View getRoot() {
        return root;
    }

    /** Returns whether the variable id belongs to this binding. */
    public abstract boolean setVariable(int variableId, Object value);

    protected abstract void executeBindings();

    /**
     * Always runs executeBindings, while the library's class runs it only when bindings are
     * pending.
     */
    public void executePendingBindings() {
        executeBindings();
    }
}
