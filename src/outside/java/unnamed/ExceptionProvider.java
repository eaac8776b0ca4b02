/*
 * Declares one accessor through which implementers hand out an Exception.
 */
package unnamed;

public interface ExceptionProvider {
   Exception getException();
}
