package org.koin.ksp.generated

import com.dranotix.tickets.EventsManager
import com.dranotix.tickets.eventlist.EventsLoadingManager
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.login.config.TmxLoginConfigManager
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.data.sources.SupportedCountriesSource
import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.sources.AssignSource
import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.sources.TicketsSource
import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.sources.contact.ContactsSource
import com.dranotix.tickets.util.BrandLogoHelper
import org.koin.core.module.Module
import org.koin.meta.annotations.ExternalDefinition

/**
 * The annotation value is the package whose component scan picks up this definition; it must match
 * the class's package or the definition is not wired into that module.
 */
@ExternalDefinition(value = "com.dranotix.tickets.login")
public fun Module.defineComTicketmasterTicketsLoginTokenManager() {
  single(
      qualifier = null) {
          // Both constructor arguments are resolved by type at first request, so their definitions
          // must be loaded in the same Koin application or resolution fails then, not at startup.
          TokenManager(get(), get())
  }
}
@ExternalDefinition(value = "com.dranotix.tickets.login.config")
public fun Module.defineComTicketmasterTicketsLoginConfigTmxLoginConfigManager() {
  single(
      qualifier = null) {
          TmxLoginConfigManager(get())
  }
}
@ExternalDefinition(value = "com.dranotix.tickets.newarchitecture.assign.features.countryselector.data.sources")
public fun Module.defineComTicketmasterTicketsNewarchitectureAssignFeaturesCountryselectorDataSourcesSupportedCountriesSource() {
  single(
      qualifier = null) {
          // Single with no qualifier: one shared instance per Koin context, keyed only by type, so
          // a second unqualified definition of this type would override it.
          SupportedCountriesSource()
  }
}
@ExternalDefinition(value = "com.dranotix.tickets.newarchitecture.assign.features.sender.cache.sources")
public fun Module.defineComTicketmasterTicketsNewarchitectureAssignFeaturesSenderCacheSourcesAssignSource() {
  single(
      qualifier = null) {
          AssignSource()
  }
}
@ExternalDefinition(value = "com.dranotix.tickets.newarchitecture.assign.features.sender.cache.sources")
public fun Module.defineComTicketmasterTicketsNewarchitectureAssignFeaturesSenderCacheSourcesTicketsSource() {
  single(
      qualifier = null) {
          TicketsSource()
  }
}
@ExternalDefinition(value = "com.dranotix.tickets.newarchitecture.assign.features.sender.cache.sources.contact")
public fun Module.defineComTicketmasterTicketsNewarchitectureAssignFeaturesSenderCacheSourcesContactContactsSource() {
  single(
      qualifier = null) {
          ContactsSource(get(), get())
  }
}
@ExternalDefinition(value = "com.dranotix.tickets.util")
public fun Module.defineComTicketmasterTicketsUtilBrandLogoHelper() {
  single(
      qualifier = null) {
          BrandLogoHelper(get())
  }
}
@ExternalDefinition(value = "com.dranotix.tickets")
public fun Module.defineComTicketmasterTicketsEventsManager() {
  // Factory, not single: every get() builds a new EventsManager, so no state is shared between
  // callers.
  factory(
      qualifier = null) {
          EventsManager(get())
  }
}
@ExternalDefinition(value = "com.dranotix.tickets.eventlist")
public fun Module.defineComTicketmasterTicketsEventlistEventsLoadingManager() {
  factory(
      qualifier = null) {
          EventsLoadingManager()
  }
}
@ExternalDefinition(value = "com.dranotix.tickets.eventlist")
public fun Module.defineComTicketmasterTicketsEventlistTmxEventListModel() {
  factory(
      qualifier = null) {
          // Six dependencies resolved by type in constructor order; each is looked up again on
          // every call because this is a factory.
          TmxEventListModel(get(), get(), get(), get(), get(), get())
  }
}
