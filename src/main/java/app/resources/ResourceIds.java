/*
 * Holds three fixed integer resource identifiers as compile-time constants.
 */
package app.resources;

public final class ResourceIds {
    public static final int firstResourceId = 2130968623;
    public static final int secondResourceId = 2130969282;
    public static final int thirdResourceId = 2130969539;
}
