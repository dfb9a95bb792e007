package com.dranotix.authenticationsdk

/** The call form the tickets SDK uses for [loginServiceCombination]. */
fun TMApigeeConfig.getLoginServiceCombination(): LoginConfiguration = loginServiceCombination
