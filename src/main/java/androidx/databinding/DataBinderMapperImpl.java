package androidx.databinding;

/**
 * The mapper DataBindingUtil looks layouts up in: the base adapters' mapper and the app's own
 * mapper (de.elvano.mgmobile.DataBinderMapperImpl), which is found by its package name.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {

    DataBinderMapperImpl() {
        addMapper(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        addMapper("de.elvano.mgmobile");
    }
}
