/*
 * Declares one method, animate, taking a FloatTransform, two Float values, a Func0 and a
 * StepCallback, and returning an Object.
 */
package unnamed;

interface AnimationRunner {
    Object animate(FloatTransform dataSource, Float from, Float to, Func0 stopRequester, StepCallback updater);
}
