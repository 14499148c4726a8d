package androidx.databinding;

/**
 * The mapper the data binding compiler generates for the application: DataBindingUtil
 * instantiates this class by name and reaches the app's layouts through it.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.ixmevex.DataBinderMapperImpl());
    }
}
