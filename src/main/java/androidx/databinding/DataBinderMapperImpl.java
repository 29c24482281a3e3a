package androidx.databinding;

/**
 * The root mapper that DataBindingUtil loads by this name; it hands every layout to the app's
 * mapper (which also brings in the adapters library's mapper).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.torlaren.lettercircle.DataBinderMapperImpl());
    }
}
