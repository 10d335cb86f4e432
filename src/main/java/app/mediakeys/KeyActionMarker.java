/*
 * Empty interface with no methods, so implementers gain no required behavior from it.
 */
package app.mediakeys;

public interface KeyActionMarker {

}
