/*
 * Generic one-way conversion: accept takes an F and produces a T.
 */
package unnamed;

public interface Converter<F, T> {
    T accept(F from);
}
