/*
 * Merges the app module's generated mapper into the one DataBindingUtil consults, so the app's
 * layouts resolve to their binding classes.
 */
package androidx.databinding;

/**
 * This app's mapper for DataBindingUtil, as data binding generates it: the app's own layouts and
 * their dependencies.
 */
class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.calrelia.engine.sounds.supercar.DataBinderMapperImpl());
    }
}
