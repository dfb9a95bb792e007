/*
 * Resolves an asked category url against a list of category responses and turns category params
 * into a query map. A major url is looked for among top-level categories first and then among all
 * their sub-categories. Any other url is looked for only among sub-categories. A miss still yields
 * a Category that carries the asked url.
 */
package com.dranotix.discoveryapi.mapper

import com.dranotix.category.CategoryParams
import com.dranotix.category.model.CategoryResponse
import com.dranotix.category.model.SubCategoriesResponse
import com.dranotix.discoveryapi.models.category.Category
import com.dranotix.discoveryapi.utils.isMajorUrl

class CategoryMapper(private val categoryImageMapper: CategoryImageMapper) {
    fun fromCategoryParams(categoryParams: CategoryParams): Map<String, String> {
        return mapOf(
            "language" to categoryParams.language
        )
    }

    /**
     * Returns null only when the response list is null; every other path builds a Category,
     * falling back to empty strings and params.categoryUrl.
     */
    fun getCategory(categoryResponse: List<CategoryResponse>?, params: CategoryParams): Category? {
        // A category matches when its url is the asked one or is part of it; one without a url
        // never matches.
        val matches = { url: String? -> url == params.categoryUrl || url?.let { params.categoryUrl.contains(it) } == true }
        return categoryResponse?.let { list ->
            if (params.categoryUrl.isMajorUrl()) {
                val majorCategory: CategoryResponse? =
                    list.find { matches(it.url) }
                if (majorCategory == null) {
                    // Sub-categories of all top-level entries are flattened so the same matches
                    // rule can run on them; entries with null subCategories are skipped.
                    val subCategories = list.mapNotNull { it.subCategories }.flatten()
                    val subCategory = subCategories.find { matches(it.url) }
                    // The first field comes from categoryImageMapper for the asked url, not from a
                    // sub-category id, so a miss gives an empty name and the asked url.
                    Category(categoryImageMapper.fromMinorCategoryUrl(params.categoryUrl) ?: "", subCategory?.name
                        ?: "", subCategory?.url
                        ?: params.categoryUrl)
                } else {
                    Category(majorCategory.id ?: "", majorCategory.name
                        ?: "", majorCategory.url
                        ?: params.categoryUrl)
                }
            } else {
                // Sub-categories whose name contains "All" are not matched
                val subCategoryList: List<SubCategoriesResponse> = list
                    .map { it.subCategories?.filter { item -> item.name?.contains("All") == false } }
                    .mapNotNull { it }
                    .flatten()
                // Sub-categories with a null name are dropped too, since the filter keeps only
                // names that are non-null and lack "All".
                val subCat: SubCategoriesResponse? = subCategoryList.find { matches(it.url) }
                Category(categoryImageMapper.fromMinorCategoryUrl(params.categoryUrl) ?: "", subCat?.name
                    ?: "", subCat?.url ?: params.categoryUrl)
            }
        }
    }
}
