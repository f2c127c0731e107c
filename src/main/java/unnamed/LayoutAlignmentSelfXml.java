package unnamed;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Default
@Root(name = "LayoutAlignmentSelf", strict = false)
public final class LayoutAlignmentSelfXml {

  // the field name is the XML element name
  @Element(required = false)
  public CountProperty a;

}
