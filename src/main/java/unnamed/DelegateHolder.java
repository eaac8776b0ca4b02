/*
 * Wraps a single public Object field that starts null and any caller may reassign.
 */
package unnamed;

public class DelegateHolder {
	public Object delegate;

	public DelegateHolder() {
		super();
	}
}
