package unnamed;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * strict=false lets the parser skip child elements that have no field here.
 */
@Default
@Root(name = "ImageFilename", strict = false)
public final class ImageFilenameXml {

  // the field name is the XML element name
  @Element(required = false)
  public WzAtomNode a;

}
