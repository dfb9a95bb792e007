/*
 * Stand-in for the data binding compiler's output: the app-wide mapper that DataBindingUtil creates, which merges
 * the layout-to-binding mappers of the app and of the libraries using data binding. They are named by package (the
 * library adds ".DataBinderMapperImpl"), so each is used once it is in the build.
 */
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper("com.belravel.nba.mobileapp");
        addMapper("com.dranotix.prepurchase");
    }
}
