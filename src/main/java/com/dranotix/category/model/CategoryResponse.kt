package com.dranotix.category.model

/** Category list as the web shop and the bundled raw files give it. */
data class ConfigurationHeaderResponse(
    val categories: List<CategoryResponse>? = null
)

data class CategoryResponse(
    val id: String? = null,
    val name: String? = null,
    val url: String? = null,
    val subCategories: List<SubCategoriesResponse>? = null
)

data class SubCategoriesResponse(
    val id: String? = null,
    val name: String? = null,
    val url: String? = null
)
