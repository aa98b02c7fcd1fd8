package androidx.databinding;

/**
 * TEMPORARY for the tests until the app's DataBinderMapperImpl/AppDataBinderMapper are in the
 * build (they need the user module): hands DataBindingUtil the match and base mappers.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.ralvador.sport.match.MatchDataBinderMapper());
    }
}
