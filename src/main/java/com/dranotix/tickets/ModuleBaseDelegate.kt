package com.dranotix.tickets

/**
 * Told when a button of a module (ModuleBase) is pressed.
 */
interface ModuleBaseDelegate {
    fun userDidPressActionButton(buttonTitle: String?, callbackValue: String?)
}
