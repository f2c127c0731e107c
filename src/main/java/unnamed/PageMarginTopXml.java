package unnamed;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Default
@Root(name = "PageMarginTop", strict = false)
public final class PageMarginTopXml {

  // the field name is the XML element name
  @Element(required = false)
  public float marginTop;

}
