// Stand-in for androidx.databinding.DataBinderMapperImpl, which the data-binding compiler generates for an
// app (its runtime, androidx.databinding:databinding-runtime, is served by no registry here). It names the
// app's mapper, which brings in the mappers it depends on; the extras mapper is named as well so that its
// layout binds by itself. Both are loaded by name when a layout is first asked for.
package androidx.databinding;

class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper("com.ralbelix.diabetes");
        addMapper("com.ralbelix.extras");
    }
}
