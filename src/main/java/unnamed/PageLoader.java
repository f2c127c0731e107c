package unnamed;

import java.util.ArrayList;

/**
 * Lays a notebook out as the rows of its page tree.
 */
public final class PageLoader {
    private final PageSource source;

    public PageLoader(final PageSource source) {
        this.source = source;
    }

    /**
     * Pre-order: the notebook's sections, each followed by its pages, then each section group
     * followed by its own sections and pages. The notebook lists its groups of every depth with
     * each parent before its children, so nested groups follow their parent's sections. Every
     * item keeps its depth as its revision.
     */
    public final ArrayList<ObjectMetadata> loadPages(final Notebook notebook) {
        final ArrayList<ObjectMetadata> result = new ArrayList<ObjectMetadata>();
        addSections(result, notebook);
        for (final NotebookNodeBase group : notebook.getSectionGroups()) {
            result.add(group);
            addSections(result, group);
        }
        return result;
    }

    private static void addSections(final ArrayList<ObjectMetadata> result, final NotebookNodeBase node) {
        for (final Section section : node.getSections()) {
            result.add(section);
            result.addAll(section.getPages());
        }
    }
}
