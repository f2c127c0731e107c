package unnamed;

import java.util.UUID;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Element may lack guid; unknown children are skipped.
 */
@Root(name = "NotebookManagementEntityGuid",strict = false)
@Default
public
final class NotebookGuidEntity {

           @Element
    (required=false)

     public
    UUID guid;

}
