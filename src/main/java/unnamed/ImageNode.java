/*
 * Simple XML mapping for a jcidImageNode element, in which each optional child element fills one
 * field. With strict=false, unknown elements in the input are skipped. With required=false, any
 * child may be missing and its field is then left null.
 */
package unnamed;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name="jcidImageNode",strict=false)
@Default
public class ImageNode extends OneNoteNode {
@Element(required=false)

public  Headline layer;
    @Element(required=false)
public PictureContainer brush;
    @Element(required=false)
public FloatAttributeSecond frame;
    @Element(required=false)

    public LayoutMaxHeightXml border;

    @Element(required=false)
public LayoutSizeSetByUser fill;
    @Element(required=false)
    public IntegerProperty shadow;
    @Element(required=false)
    public EmbeddedData glow;
    @Element(required=false)
public
    ReflectionSetting reflection;
    @Element(required=false)
public  TagList transform;
    @Element(required=false)

    public LayoutAlignmentSelfXml effects;
    @Element(required=false)

        public ImageFilenameXml mask;
    @Element(required=false)

    public                 IntProperty clip;
    @Element(required=false)
public RichTextLink blend;
    @Element(required=false)
public LangIdConfig                               filter;

    @Element(required=false)
public                                                 StyleRun crop;
    @Element(required=false)

    public Media color;
    @Element(required=false)
public

PictureWidthHolder texture;
    @Element(required=false)

    public FloatHolder gradient;

    @Element(required=false)
public         HyperlinkUrlProperty pattern;

    @Element(required=false)

    public                                                                          TagArrayAttribute outline;
    @Element(required=false)
    public                                                                                   OffsetFromParentHorizHolder stroke;


    @Element(required=false)
    public FloatAttributeEighth overlay;

    @Element(required=false)
public

                     BackgroundFlag margin;
/**
 * Bound even though it is private: Simple XML reads and writes annotated fields by reflection
 * whatever their visibility.
 */
@Element(required=false)
private         OperationStatus caption;
}
