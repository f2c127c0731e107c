/*
 * Notebook node type; all state and behaviour come from NotebookNodeBase.
 */
package unnamed;

public final class Notebook extends NotebookNodeBase {
}
