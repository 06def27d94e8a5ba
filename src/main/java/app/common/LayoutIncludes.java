package app.common;

/**
 * The layouts included in a data-bound layout: per bound view, the include tags, their indexes in
 * the view array and their layout ids.
 */
public final class LayoutIncludes {

    public final Object layouts;
    public final Object indexes;
    public final Object layoutIds;

    public LayoutIncludes(int bindingCount) {
        layouts = new String[bindingCount][];
        indexes = new int[bindingCount][];
        layoutIds = new int[bindingCount][];
    }
}
