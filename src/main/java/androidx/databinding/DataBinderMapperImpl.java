package androidx.databinding;

/**
 * Mapper that DataBindingUtil instantiates; it forwards to the app's mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.galnerel.vournally.DataBinderMapperImpl());
    }
}
