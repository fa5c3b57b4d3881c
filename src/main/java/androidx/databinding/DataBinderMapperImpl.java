package androidx.databinding;

/**
 * The app's root mapper, which DataBindingUtil creates by this name: it holds the app module's
 * mapper, and through its dependencies every module's layouts.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.telmevik.android.DataBinderMapperImpl());
    }
}
