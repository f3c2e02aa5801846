package androidx.databinding;

/**
 * The app-level mapper that DataBindingUtil instantiates: it merges this app's layout mapper
 * (which brings in the base adapters mapper as its dependency).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.calbedor.airhornsound.DataBinderMapperImpl());
  }
}
