package androidx.databinding;

/** App-level mapper that DataBindingUtil instantiates by this exact name (the data-binding processor writes it in the app). */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.fenlebex.commons.DataBinderMapperImpl());
    addMapper(new com.fenlebex.core.voucher.DataBinderMapperImpl());
    addMapper(new com.fenlebex.core.dspos.DataBinderMapperImpl());
  }
}
