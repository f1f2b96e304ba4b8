/*
 * Declares an empty final class with no fields or methods.
 */
package ca.pelnolor.wifianalyser;

public final class PlaceholderHolder {
}
