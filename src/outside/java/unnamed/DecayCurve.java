/*
 * Names the available decay shapes: exponential and linear.
 */
package unnamed;

public enum DecayCurve {
   EXPONENTIAL,
   LINEAR
}
