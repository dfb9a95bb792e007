/*
 * Wraps the module list, which Gson reads from the JSON key modules.
 */
package com.dranotix.tickets.newarchitecture.cmsmodules.remote.model

import com.google.gson.annotations.SerializedName

data class CMSModuleResponse(
    @SerializedName("modules")
    val module: List<ModuleResponse>
)
