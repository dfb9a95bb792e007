/*
 * Sealed set of CMS module kinds: a Prebuilt module of a given PrebuiltType that may carry an
 * optional Header, or a standalone Header combining settings, content, foreground, background and
 * action buttons.
 */
package com.dranotix.tickets.newarchitecture.cmsmodules.domain.model

import com.dranotix.tickets.newarchitecture.promomodules.data.model.PromoModuleEntity

sealed class CMSModule {

    /**
     * promos is the only mutable property, so it can be replaced after construction; it starts as
     * an empty list.
     */
    data class Prebuilt(
        val settings: Settings?,
        val type: PrebuiltType,
        val optional: Header? = null,
        var promos: List<PromoModuleEntity> = emptyList()
    ) : CMSModule()

    data class Header(
        val settings: Settings?,
        val onContent: OnContent? = null,
        val underContent: UnderContent? = null,
        val foreground: Foreground? = null,
        val background: Background? = null,
        val actionButtons: List<ActionButton>? = null
    ) : CMSModule()
}
