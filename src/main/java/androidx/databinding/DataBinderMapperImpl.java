package androidx.databinding;

/**
 * The app's mapper that DataBindingUtil loads (the data-binding compiler generates it): it hands
 * DataBindingUtil the app's own mapper, which collects the modules' mappers.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.ralvador.sport.dqdsport.AppDataBinderMapper());
    }
}
