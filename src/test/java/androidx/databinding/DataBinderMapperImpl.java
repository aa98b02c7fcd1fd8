package androidx.databinding;

/**
 * For the tests only, until the app's DataBinderMapperImpl (left out of the build while the module
 * mappers land) is in the build: hands DataBindingUtil the user and match modules' mappers.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.ralvador.sport.user.UserDataBinderMapper());
        addMapper(new com.ralvador.sport.match.MatchDataBinderMapper());
    }
}
