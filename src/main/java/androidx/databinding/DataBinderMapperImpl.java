package androidx.databinding;

/**
 * The mapper that DataBindingUtil loads by this name: the data binding compiler generates it for
 * the app, joining the app's own mapper (and, through it, the libraries' mappers).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.ixmevex.DataBinderMapperImpl());
  }
}
