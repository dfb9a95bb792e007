/*
 * Looks up categories for a market and language, caching the result per pair for the life of the
 * use case. On the first request for a pair it calls the category service, and a failed response
 * falls back to a JSON file bundled for the market. The mapped Category is returned wrapped in
 * Success.
 */
package com.dranotix.category.usecase.category

import com.google.gson.Gson
import com.dranotix.category.CategoryParams
import com.dranotix.category.CategoryService
import com.dranotix.category.model.CategoryResponse
import com.dranotix.category.model.ConfigurationHeaderResponse
import com.dranotix.discoveryapi.R
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.mapper.CategoryMapper
import com.dranotix.discoveryapi.models.category.Category
import com.dranotix.discoveryapi.repository.FileReader
import com.dranotix.discoveryapi.usecase.Resource
import com.dranotix.discoveryapi.usecase.SuspendUseCase
import kotlinx.coroutines.CoroutineDispatcher

internal class GetCategoryResponseUseCase(
    private val categoryRepository: CategoryService,
    private val categoryMapper: CategoryMapper,
    private val fileReader: FileReader,
    coroutineDispatcher: CoroutineDispatcher,
) : SuspendUseCase<CategoryParams, Category>(coroutineDispatcher) {

    /**
     * map<market-language, list<CategoryResponse>>
     */
    private val categoryMap = mutableMapOf<String, List<CategoryResponse>?>()

    override suspend fun execute(parameter: CategoryParams): Resource<Category> {
        val marketDomain = parameter.market
        val language = parameter.language
        val key = "$marketDomain-$language"
        // An entry holding null counts as missing, so a pair whose body or fallback produced no
        // list is fetched again on the next call.
        if (categoryMap[key] == null) {
            val categoryParams = categoryMapper.fromCategoryParams(parameter)
            val categoriesResponse = categoryRepository.getCategoryResponse(categoryParams)
            // A successful response is cached even when its body or category list is null.
            if (categoriesResponse.isSuccessful) {
                categoryMap[key] = categoriesResponse.body()?.categories
            } else {
                // The fallback depends only on the market, so every language of one market gets
                // the same bundled list.
                categoryMap[key] = getCachedResponse(parameter.market)
            }
        }
        return Resource.Success(
            categoryMapper.getCategory(categoryMap[key], parameter),
        )
    }

    /**
     * Picks the raw resource for the market, reads it as text, and parses it with Gson as a
     * ConfigurationHeaderResponse, returning its categories.
     */
    private fun getCachedResponse(market: TMMarketDomain): List<CategoryResponse>? {
        // This when is an expression with no else, so it must cover every TMMarketDomain value,
        // and a new market will not compile until a file is mapped here.
        val rawJsonResponse = when (market) {
            TMMarketDomain.US -> readFile(R.raw.us_category)
            TMMarketDomain.CA -> readFile(R.raw.ca_category)
            TMMarketDomain.MX -> readFile(R.raw.mx_category)
            TMMarketDomain.AU -> readFile(R.raw.au_category)
            TMMarketDomain.NZ -> readFile(R.raw.nz_category)
            TMMarketDomain.UK -> readFile(R.raw.uk_category)
            TMMarketDomain.IE -> readFile(R.raw.ie_category)
            TMMarketDomain.BE -> readFile(R.raw.be_category)
            TMMarketDomain.CZ -> readFile(R.raw.cz_category)
            TMMarketDomain.DK -> readFile(R.raw.dk_category)
            TMMarketDomain.DE -> readFile(R.raw.de_category)
            TMMarketDomain.ES -> readFile(R.raw.es_category)
            TMMarketDomain.NL -> readFile(R.raw.nl_category)
            TMMarketDomain.NO -> readFile(R.raw.no_category)
            TMMarketDomain.AT -> readFile(R.raw.at_category)
            TMMarketDomain.PL -> readFile(R.raw.pl_category)
            TMMarketDomain.ZA -> readFile(R.raw.za_category)
            TMMarketDomain.FI -> readFile(R.raw.fi_category)
            TMMarketDomain.SE -> readFile(R.raw.se_category)
            TMMarketDomain.CH -> readFile(R.raw.ch_catgegory)
            TMMarketDomain.AE -> readFile(R.raw.ae_category)
        }
        return Gson().fromJson(
            rawJsonResponse,
            ConfigurationHeaderResponse::class.java,
        ).categories
    }

    private fun readFile(rawFileId: Int): String = fileReader.readFile(rawFileId)
}
