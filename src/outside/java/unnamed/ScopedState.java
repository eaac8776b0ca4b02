/*
 * Interface extending BaseState, with no members of its own.
 */
package unnamed;

public interface ScopedState extends BaseState {

}
