/*
 * Callbacks for visiting table-of-contents groups and items, plus an end notification.
 */
package unnamed;

import java.io.IOException;

public interface TocVisitor {
  void visitGroup(TocGroup node) throws IOException;

  void visitItem(TocItem node) throws IOException;
  
  void end();
}
