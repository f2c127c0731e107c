/*
 * Pairs a raw Map with a raw List.
 */
package unnamed;

import java.util.List;
import java.util.Map;

public interface MapListPair {
  public Map  getMap();
  public List getList();
}
