package unnamed;

import com.jallarix.OneNoteParser.model.OneStore.AbstractNullRefNode;
import com.jallarix.OneNoteParser.model.OneStore.AbstractReferenceNode;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

 /**
  * Both references are optional. With strict=false, unknown child elements are skipped when
  * reading.
  */
 @Default
  @Root(strict=false)
  final public
  class NodeReferences {

     @Element                                       (required=false)        public AbstractReferenceNode                  primaryNode;


     @Element(required=false)

         public AbstractNullRefNode secondaryNode;
 }
