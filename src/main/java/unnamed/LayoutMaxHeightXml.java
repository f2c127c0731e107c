package unnamed;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * strict=false skips unknown children. A missing element leaves maxHeight at 0.
 */
@Default
@Root(name = "LayoutMaxHeight", strict = false)
public final class LayoutMaxHeightXml {

  // the field name is the XML element name
  @Element(required = false)
  public float maxHeight;

}
