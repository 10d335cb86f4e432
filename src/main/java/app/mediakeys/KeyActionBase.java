/*
 * Empty class that implements the marker interface and adds no state or behavior.
 */
package app.mediakeys;

public class KeyActionBase implements KeyActionMarker {

}
