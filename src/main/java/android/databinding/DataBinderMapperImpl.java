package android.databinding;

/**
 * What the data binding compiler generates beside the app: DataBindingUtil news this class and it hands
 * every lookup to the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.norvavio.excellentclass.DataBinderMapperImpl());
    }
}
