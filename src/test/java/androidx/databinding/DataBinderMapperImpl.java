package androidx.databinding;

/**
 * For the user tests only, until the app's DataBinderMapperImpl (left out of the build while the
 * match and payment mappers land) is in the build: hands DataBindingUtil the user module's mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.ralvador.sport.user.UserDataBinderMapper());
    }
}
