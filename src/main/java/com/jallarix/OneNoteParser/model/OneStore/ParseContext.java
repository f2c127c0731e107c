/*
 * Mutable state passed through parsing: storage and revision-store kinds, a position and length, a
 * node filter, a decryptor handler, flags and an optional name with parse options. copy produces a
 * new context with every field assigned from this one, so the copy shares the filter, handler and
 * options objects, while its position and length can then change independently.
 */
package com.jallarix.OneNoteParser.model.OneStore;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Root;

import unnamed.Converter;
import unnamed.OneNoteDecryptor;
import unnamed.ParseOptions;

@Default
@Root(strict = false)
public final class ParseContext
{
    public AllocationType   storage;
    public long             position;
    public ReferenceType    revisionStore;
    public long             length;

    public Converter<StoreNode, Boolean> nodeFilter;

    public boolean dirty = false;

    public boolean          hasName;
    public OneNoteDecryptor handler;
    public boolean          flagged;
    public String           name;

    public ParseOptions     options =new ParseOptions();

    public ParseContext()
    {
    }

    /**
     * Options are stored only when name is non-null; otherwise the default ParseOptions stays and
     * hasName remains false.
     */
    public ParseContext(String name, ParseOptions options)
    {
        if (name != null)
        {
            this.name = name;
            this.hasName = true;
            this.options = options;
        }
    }

    public final ParseContext copy()
    {
        ParseContext ooxParseContext = new ParseContext();
        ooxParseContext.storage = this.storage;
        ooxParseContext.position = this.position;
        ooxParseContext.revisionStore = this.revisionStore;
        ooxParseContext.length = this.length;
        ooxParseContext.nodeFilter = this.nodeFilter;
        ooxParseContext.dirty = this.dirty;
        ooxParseContext.hasName = this.hasName;
        ooxParseContext.handler = this.handler;
        ooxParseContext.flagged = this.flagged;
        ooxParseContext.name = this.name;
        ooxParseContext.options = this.options;

        return ooxParseContext;
    }
}
